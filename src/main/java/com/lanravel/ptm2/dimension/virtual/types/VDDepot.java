/*
 * Holds a rectangular depot with a type, current and maximum capacity, overground and closed
 * flags, a name, a master ID and a list of child IDs. It converts to and from bracketed key=value
 * text: toString writes the keys and the String constructor reads them back. setProperty updates
 * one field by numeric ID and parses the child list the same '#'-separated way as the String
 * constructor. isInside and the centre getters work from the four bounds.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VDDepot extends VDDataEntry {

  public int sbX, sbZ, fbX, fbZ, type, currentCapacity, maxCapacity;
  public boolean overground, closed;
  public String name;
  public int masterID;
  /**
   * The list is always replaced as a whole, never edited in place: both parsers build a new list
   * and assign it inside a block synchronized on this depot.
   */
  public List<Integer> childrenIDs = new ArrayList<>();

  /**
   * The (int) cast truncates toward zero, so 10.9 becomes 10. The name is left null, and type, the
   * capacities and masterID stay 0.
   */
  public VDDepot(double sbX, double sbZ, double fbX, double fbZ, boolean overground) {
    super(VDMemoryIDs.DEPOT.getID());
    this.sbX = (int) sbX;
    this.sbZ = (int) sbZ;
    this.fbX = (int) fbX;
    this.fbZ = (int) fbZ;
    this.overground = overground;
  }

  public static String getPrefix() {
    return "VD-" + VDMemoryIDs.DEPOT.getID();
  }

  @Override
  public String toString() {
    // Children are joined with '#' and the trailing separator is trimmed, so [4, 7] becomes "4#7#"
    // and then "4#7". An empty list writes "idcn=" with nothing after it.
    String tempChildrenIDs = "";
    for (int id : childrenIDs) {
      tempChildrenIDs += id + "#";
    }
    if (!tempChildrenIDs.isEmpty()) {
      tempChildrenIDs = tempChildrenIDs.substring(0, tempChildrenIDs.length() - 1);
    }

    // Both booleans are written as 1 or 0 rather than true or false.
    return getPrefix() + "[" +
            "sbX=" + sbX + "," +
            "sbZ=" + sbZ + "," +
            "fbX=" + fbX + "," +
            "fbZ=" + fbZ + "," +
            "t=" + type + "," +
            "c0=" + currentCapacity + "," +
            "c1=" + maxCapacity + "," +
            "o=" + (overground ? 1 : 0) + "," +
            "c=" + (closed ? 1 : 0) + "," +
            "nm=" + name + "," +
            "idm=" + masterID + "," +
            "idcn=" + tempChildrenIDs + "" +
            "]";
  }

  public VDDepot(String data) {
    super(VDMemoryIDs.DEPOT.getID());
    // Null or empty input is only logged. The depot keeps zero bounds and counts, false flags, a
    // null name and an empty child list.
    if (data == null || data.isEmpty()) {
      PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
      return;
    }

    String s0 = VDUtils.getValue(data, "sbX");
    if (s0 != null) this.sbX = Converter.toInt(s0);
    String s1 = VDUtils.getValue(data, "sbZ");
    if (s1 != null) this.sbZ = Converter.toInt(s1);
    String s2 = VDUtils.getValue(data, "fbX");
    if (s2 != null) this.fbX = Converter.toInt(s2);
    String s3 = VDUtils.getValue(data, "fbZ");
    if (s3 != null) this.fbZ = Converter.toInt(s3);
    String s4 = VDUtils.getValue(data, "t");
    if (s4 != null) this.type = Converter.toInt(s4);
    String s5 = VDUtils.getValue(data, "c0");
    if (s5 != null) this.currentCapacity = Converter.toInt(s5);
    String s6 = VDUtils.getValue(data, "c1");
    if (s6 != null) this.maxCapacity = Converter.toInt(s6);
    String s7 = VDUtils.getValue(data, "o");
    if (s7 != null) this.overground = Converter.toBool(s7);
    String s8 = VDUtils.getValue(data, "c");
    if (s8 != null) this.closed = Converter.toBool(s8);
    String s9 = VDUtils.getValue(data, "nm");
    if (s9 != null) {
      this.name = s9;
      // A null name is concatenated by toString as the text "null", and this maps it back to an
      // empty name.
      if (this.name.equals("null")) {
        this.name = "";
      }
    }
    String s10 = VDUtils.getValue(data, "idm");
    if (s10 != null) this.masterID = Converter.toInt(s10);
    String s11 = VDUtils.getValue(data, "idcn");
    if (s11 != null) {
      // The list is filled completely before the locked assignment publishes it. Any blank piece
      // between separators is skipped rather than converted.
      List<Integer> temp = new ArrayList<>();
      String[] sep = Converter.split(s11, '#');
      for (String st : sep) {
        if (!st.trim().isEmpty()) {
          temp.add(Converter.toInt(st));
        }
      }
      synchronized (this) {
        this.childrenIDs = temp;
      }
    }
  }

  public void setProperty(int ID, String value) {
    // IDs 0x01 to 0x0c follow toString's field order, with 0x0c taking a '#'-separated child list.
    // Other IDs change nothing, and the name is stored as given, without the "null" replacement.
    switch (ID) {
      case 0x01 -> this.sbX = Converter.toInt(value);
      case 0x02 -> this.sbZ = Converter.toInt(value);
      case 0x03 -> this.fbX = Converter.toInt(value);
      case 0x04 -> this.fbZ = Converter.toInt(value);
      case 0x05 -> this.type = Converter.toInt(value);
      case 0x06 -> this.currentCapacity = Converter.toInt(value);
      case 0x07 -> this.maxCapacity = Converter.toInt(value);
      case 0x08 -> this.overground = Converter.toBool(value);
      case 0x09 -> this.closed = Converter.toBool(value);
      case 0x0a -> this.name = value;
      case 0x0b -> this.masterID = Converter.toInt(value);
      case 0x0c -> {
        List<Integer> temp = new ArrayList<>();
        String[] sep = Converter.split(value, '#');
        for (String st : sep) {
          if (!st.trim().isEmpty()) {
            temp.add(Converter.toInt(st));
          }
        }
        synchronized (this) {
          this.childrenIDs = temp;
        }
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VDDepot vdDepot)) return false;
    // Compares every field declared here, and the child lists must hold the same IDs in the same
    // order to match.
    return sbX == vdDepot.sbX &&
            sbZ == vdDepot.sbZ &&
            fbX == vdDepot.fbX &&
            fbZ == vdDepot.fbZ &&
            type == vdDepot.type &&
            currentCapacity == vdDepot.currentCapacity &&
            maxCapacity == vdDepot.maxCapacity &&
            overground == vdDepot.overground &&
            closed == vdDepot.closed &&
            masterID == vdDepot.masterID &&
            Objects.equals(name, vdDepot.name) &&
            Objects.equals(childrenIDs, vdDepot.childrenIDs);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so changing any public field of a depot already
    // stored in a hash-based collection changes its hash.
    return Objects.hash(sbX, sbZ, fbX, fbZ, type, currentCapacity, maxCapacity, overground, closed, name, masterID, childrenIDs);
  }

  public boolean isInside(double x, double z) {
    return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
  }

  public int getCenterX() {
    // Integer division truncates toward zero, so bounds -5 and 2 give -3 / 2 = -1.
    return (sbX + fbX) / 2;
  }

  public int getCenterZ() {
    return (sbZ + fbZ) / 2;
  }
}
