/*
 * Profiles the running program with JDK Flight Recorder and turns the recording into two text
 * reports when the JVM shuts down. bootstrap starts a recording that streams to hotspots.jfr and
 * registers a shutdown hook that runs finish. Meanwhile any code may call addStacktrace, whose
 * counts build up in a shared concurrent map. At shutdown finish stops and closes the recording
 * and waits for the file size to settle. Then writeHotspots reads the CPU samples back from the
 * file, writeStackTraces dumps the frequent traces, and the .jfr file is deleted.
 */
package com.lanravel.ptm2.engine.util;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jdk.jfr.Configuration;
import jdk.jfr.Recording;
import jdk.jfr.RecordingState;
import jdk.jfr.consumer.RecordedEvent;
import jdk.jfr.consumer.RecordedFrame;
import jdk.jfr.consumer.RecordedMethod;
import jdk.jfr.consumer.RecordedStackTrace;
import jdk.jfr.consumer.RecordingFile;

/**
 * @noinspection SameParameterValue, unused
 * Stability monitor based on JDK Flight Recorder.
 * <li> Dir: ../output
 * <li> Names: hotspots.jfr, hotspots.txt, stacktraces.txt
 * <p>
 * Module: jdk.jfr
 */
public final class AutoHotSpots {
  /**
   * Set by bootstrap; stays null if setup failed before the constructor returned, which finish
   * treats as nothing to report.
   */
  private static Recording recording;

  /**
   * A relative path, resolved against the JVM's working directory, so the reports go to an output
   * folder one level above wherever the program was started.
   */
  private static final Path OUT_DIR = Paths.get("..", "output");
  private static final Path JFR = OUT_DIR.resolve("hotspots.jfr");
  private static final Path TXT = OUT_DIR.resolve("hotspots.txt");
  private static final Path STACK_TRACE_FILE = OUT_DIR.resolve("stacktraces.txt");

  private static final Set<String> CPU_EVENTS = Set.of("jdk.ExecutionSample");

  private static final int MAX_COUNT = 50; // max methods (hotspots.txt)
  private static final int LOAD_MIN_VALUE = 100; // min samples (hotspots.txt)
  private static final int STACK_MIN_VALUE = 50; // min repetitions (stacktraces.txt)
  /**
   * Maps each distinct trace text to its count; concurrent because the public addStacktrace may
   * run on any thread while the shutdown hook reads the map.
   */
  private static final Map<String, Integer> STACK_TRACES = new ConcurrentHashMap<>();

  private AutoHotSpots() {}

  // Entry

  /** Starts the JFR recording and registers the shutdown dump */
  public static void bootstrap() {
    try {
      // The folder is created before the recording is given hotspots.jfr as its destination.
      Files.createDirectories(OUT_DIR);

      Configuration cfg = Configuration.getConfiguration("profile");

      recording = new Recording(cfg);
      recording.setName("PTM");
      // The size and age caps make JFR drop its oldest data, so a long run reports only on roughly
      // its last hour or last 256 MB of samples, whichever limit is reached first.
      recording.setMaxSize(256L * 1024 * 1024); // 256 MB
      recording.setMaxAge(Duration.ofHours(1)); // 1 hour
      recording.setDestination(JFR);
      recording.start();

      // The hook is registered only after start succeeds; an exception anywhere above is logged
      // and leaves no report at exit.
      Runtime.getRuntime().addShutdownHook(new Thread(AutoHotSpots::finish, "JFR-Dumper"));
    } catch (Exception e) {
      PTMLogger.error(e);
    }
  }

  // Stack Traces

  /**
   * Register a stack trace anywhere in code, passing its text.
   * Repeated occurrences are counted and written to stacktraces.txt
   */
  public static void addStacktrace(String trace) {
    if (trace == null || trace.isEmpty()) return;
    // Identical strings share one counter: the first call stores 1 and later calls add 1, so texts
    // that differ by even one character are counted separately.
    STACK_TRACES.merge(trace, 1, Integer::sum);
  }

  // Exit

  /** Write hotspots.txt — top methods by CPU sample count */
  private static void writeHotspots() throws IOException {
    Map<String, Integer> counts = new HashMap<>();

    // Reads the whole file into memory, so the file must be complete; finish closes the recording
    // and waits for its size to settle before calling this.
    for (RecordedEvent e : RecordingFile.readAllEvents(JFR)) {
      String et = e.getEventType().getName();
      if (!CPU_EVENTS.contains(et)) continue;

      RecordedStackTrace st = e.getStackTrace();
      if (st == null) continue;

      List<RecordedFrame> frames = st.getFrames();
      if (frames == null || frames.isEmpty()) continue;

      String m = null;
      // Frames run from the innermost call outward, so each sample is credited to exactly one
      // method, the first Java frame that has a method; a sample inside Foo.bar() called from
      // Foo.run() counts only for Foo.bar().
      for (RecordedFrame f : frames) {
        if (f.isJavaFrame()) {
          RecordedMethod rm = f.getMethod();
          if (rm != null) {
            // Class.method()
            m = rm.getType().getName() + "." + rm.getName() + "()";
            break;
          }
        }
      }
      if (m == null) continue; // native-only stack — skip

      counts.merge(m, 1, Integer::sum);
    }

    // Highest count first; equal counts are ordered by method name, so the report order is
    // deterministic.
    List<Map.Entry<String, Integer>> top = counts.entrySet().stream()
        .sorted((a, b) -> {
          int c = Integer.compare(b.getValue(), a.getValue());
          return (c != 0) ? c : a.getKey().compareTo(b.getKey());
        }).toList();

    try (BufferedWriter w = Files.newBufferedWriter(TXT,
            StandardCharsets.UTF_8,
            StandardOpenOption.CREATE,
            StandardOpenOption.TRUNCATE_EXISTING)) {
      w.write("PTM2 HotSpots\n");
      w.write("Written time: " + new SimpleDateFormat("dd.MM.yy HH:mm").format(new Date()));
      w.write("\n----------------------------\n\n");
      int i = 1;
      String name;
      for (Map.Entry<String, Integer> entry : top) {
        name = entry.getKey();
        // Filtered rows don't advance i, so numbering stays continuous and MAX_COUNT limits
        // printed rows, not scanned ones; a method with 99 samples never appears.
        if (name.contains("google") || entry.getValue() < LOAD_MIN_VALUE) continue;
        String pref = "[ ]";
        // Order matters: a name containing ptm2 is tagged [R] even if it also contains java. or
        // minecraft.
        if (name.contains("ptm2")) pref = "[R]";
        else if (name.contains("java.") || name.contains("jdk.") || name.contains("sun.")) pref = "[J]";
        else if (name.contains("minecraft") || name.contains("mojang")) pref = "[M]";
        // Zero-padded to four digits, so 150 becomes 0150; counts of 10000 or more print in full
        // and widen the column.
        String value = String.format("%04d", entry.getValue());
        // The leading space for ranks 1 to 9 lines them up with two-digit ranks, as in " 7. 0150
        // [J] java.util.HashMap.get()".
        w.write(((i < 10) ? " " : "") + i + ". " + value + " " + pref + " " + name);
        w.newLine();
        if (++i > MAX_COUNT) break;
      }
    }
  }

  /** Write stacktraces.txt — top stack traces by occurrence count */
  private static void writeStackTraces() throws IOException {
    List<Map.Entry<String, Integer>> items = STACK_TRACES.entrySet().stream()
        .sorted((a, b) -> {
          int c = Integer.compare(b.getValue(), a.getValue());
          return (c != 0) ? c : a.getKey().compareTo(b.getKey());
        }).toList();

    try (BufferedWriter w = Files.newBufferedWriter(STACK_TRACE_FILE,
            StandardCharsets.UTF_8,
            StandardOpenOption.CREATE,
            StandardOpenOption.TRUNCATE_EXISTING)) {
      w.write("PTM2 StackTraces\n");
      w.write("Written time: " + new SimpleDateFormat("dd.MM.yy HH:mm").format(new Date()));
      w.write("\n----------------------------\n\n");
      for (Map.Entry<String, Integer> entry : items) {
        // Only traces seen at least STACK_MIN_VALUE times are written; a trace added 49 times is
        // left out.
        if (entry.getValue() < STACK_MIN_VALUE) continue;
        w.write(entry.getValue() + " occurrences:\n");
        w.write(entry.getKey());
        w.newLine();
      }
    }
  }

  /** Stop recording, flush to disk, write hotspots.txt and stacktraces.txt, delete JFR file */
  private static void finish() {
    try {
      if (recording == null) return;
      if (recording.getState() == RecordingState.RUNNING) recording.stop();
      recording.close(); // flush to disk

      // Wait for file to stabilize (up to ~5 s)
      long last = -1L;
      long sameCount = 0L;
      // Loops until the size has matched the previous read three times in a row, or for at most 50
      // passes. Because last starts at -1, the earliest exit comes after four reads of the same
      // size. A missing file reads as size 0 and settles the same way.
      for (int i = 0; i < 50 && sameCount < 3L; i++) {
        long sz = Files.exists(JFR) ? Files.size(JFR) : 0L;
        sameCount = (sz == last) ? sameCount + 1 : 0L;
        last = sz;
        TimeHelper.wait(100);
      }

      // All steps share one try, so a throw in writeHotspots skips the stack trace report and the
      // delete, leaving hotspots.jfr on disk, and only the message is logged.
      writeHotspots();
      writeStackTraces();
      Files.deleteIfExists(JFR);
    } catch (Throwable t) {
      PTMLogger.error("JFR finalize failed " + t.getMessage());
    }
  }
}
