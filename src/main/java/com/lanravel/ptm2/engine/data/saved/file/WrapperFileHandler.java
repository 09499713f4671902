/*
 * Stores a MapDataWrapper's map as pretty-printed JSON in one file per wrapper and reads it back
 * when loading. save serialises on the save executor to a .tmp sibling and checks that the result
 * reads back as a JSON object. It then copies the current file into an _old backup, but only when
 * that file still reads as an object, and atomically moves the temp file into place. load reads
 * the main file, falls back to _old when the main file is missing or fails, and as a last resort
 * hands the wrapper an empty JsonObject. Both paths share getFilePath and readJsonObject, so the
 * file location and the object-only rule are the same for reading and writing.
 */
package com.lanravel.ptm2.engine.data.saved.file;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.DataLoadException;
import com.lanravel.ptm2.engine.data.saved.wrapper.MapDataWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import net.minecraft.class_5218;

public class WrapperFileHandler<K,I,V> implements DataMapFileHandler<K,I,V> {
    private final MapDataWrapper<K,I,V> wrapper;
    public WrapperFileHandler(MapDataWrapper<K,I,V> wrapper){
        this.wrapper = wrapper;
    }


    public void save(Map<I,V> data) {
        // Built from the wrapper's Gson through newBuilder, so its adapters and settings carry
        // over and only pretty printing is added.
        Gson pretty = wrapper.getGson().newBuilder().setPrettyPrinting().create();
        Path filePath = getFilePath();
        // All siblings derive from the final file name: for a file named x.ext they are x.ext.tmp,
        // x.ext_old and x.ext_old.tmp in the same directory.
        Path tempPath = filePath.resolveSibling(filePath.getFileName() + ".tmp");
        Path oldPath = filePath.resolveSibling(filePath.getFileName() + "_old");
        Path oldTempPath = filePath.resolveSibling(filePath.getFileName() + "_old.tmp");

        // Paths and the Gson instance are computed before the task is handed over; inside the task
        // every failure is logged and the task returns, so nothing is thrown back to the caller.
        ModExecutors.runSaveOp(() -> {
            File parentDir = filePath.toFile().getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                // mkdirs can return false when the directory appeared in the meantime, so the
                // exists check decides whether to give up.
                var newFiles = parentDir.mkdirs();
                if (!newFiles && !parentDir.exists()) {
                    PTMLogger.error("Failed to create parent directories for " + DataEngine.forDisplay(filePath));
                    return;
                }
            }

            try (
                    FileOutputStream outputStream = new FileOutputStream(tempPath.toFile());
                    Writer writer = new OutputStreamWriter(outputStream, Constants.CHARSET)) {
                pretty.toJson(data, writer);
                writer.flush();
                // Forcing the bytes to disk before the rename means the later atomic move never
                // exposes a file whose contents are still only in OS buffers.
                outputStream.getFD().sync(); // Make sure all data is on disk

            } catch (Exception e) {
                PTMLogger.error("Failed to write data to " + DataEngine.forDisplay(filePath));
                PTMLogger.error(e);
                return;
            }

            // Reading the temp file back first means invalid JSON or a non-object root throws here
            // and skips both the backup step and the final move, so the existing file survives and
            // the .tmp file stays behind.
            try {
                // Read back the new data our engine saved
                readJsonObject(tempPath,"new saved data");

                // The backup is refreshed only from a current file that still parses as a JSON
                // object, so a corrupt main file never replaces a good _old copy.
                if (Files.exists(filePath)) {
                    try {
                        // Read the current data saved by our engine
                        readJsonObject(filePath,"current saved data");

                        // Copying to a temp name and then renaming means _old is always either the
                        // previous backup or the complete new one, never a half-written copy.
                        Files.copy(filePath, oldTempPath, StandardCopyOption.REPLACE_EXISTING);
                        // Opened in append mode so the copied bytes are not truncated; the stream
                        // exists only to sync them.
                        try (FileOutputStream outputStream = new FileOutputStream(oldTempPath.toFile(), true)) {
                            outputStream.getFD().sync(); // Flush the copied backup to disk
                        }
                        // With ATOMIC_MOVE, a file system that cannot rename atomically throws
                        // instead of copying, which lands in the catch below and keeps the
                        // previous backup.
                        Files.move(oldTempPath, oldPath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                    } catch (Exception e) {
                        // Current saved data is broken, so the backup is not overwritten
                        PTMLogger.error("PTM WrapperFileHandler: Current saved data is not a JSON Object, not updating backup.");
                        PTMLogger.error(e);
                    }
                }

                // Runs even when the backup step failed, so a broken main file is still replaced
                // by the freshly verified data.
                Files.move(tempPath, filePath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);

            } catch (Exception e) {
                // Failed to write - broken data file will not be backed up
                PTMLogger.error("Failed to write data to " + DataEngine.forDisplay(filePath));
                PTMLogger.error(e);
            }
        });
    }

    /**
     * Sources are tried in order: main file, then _old, then an empty JsonObject. Broken files are
     * only read here, never deleted or rewritten.
     */
    public void load() {
        Path filePath = getFilePath();
        Path oldPath = filePath.resolveSibling(filePath.getFileName() + "_old");

        PTMLogger.info("PTM WrapperFileHandler: Loading data from " + DataEngine.forDisplay(filePath));

        // Example: with only x.ext_old on disk, filePath is switched to it. A failure there skips
        // the second attempt below because filePath now equals oldPath.
        if (!Files.exists(filePath)) {
            PTMLogger.error("PTM WrapperFileHandler: File does not exist.");
            if (!Files.exists(oldPath)) {
                // No data
                wrapper.loadFromMap(new JsonObject());
                return;
            } else {
                // Fall back to the old data
                filePath = oldPath;
                PTMLogger.info("PTM WrapperFileHandler: Loading old data from " + DataEngine.forDisplay(filePath));
            }
        }

        try {
            try {
                // readJsonObject already rejects non-object roots, so getAsJsonObject does not
                // fail here; an exception from loadFromMap itself also triggers the fallback.
                wrapper.loadFromMap(readJsonObject(filePath,"saved data").getAsJsonObject());
            } catch (Exception e) {
                // The equals check stops the backup from being read twice when it was already the
                // first choice.
                if (!filePath.equals(oldPath) && Files.exists(oldPath)) {
                    PTMLogger.error("PTM WrapperFileHandler: Failed to load current saved data, trying old data.");
                    PTMLogger.error(e);
                    wrapper.loadFromMap(readJsonObject(oldPath,"old saved data").getAsJsonObject());
                } else {
                    throw e;
                }
            }
        } catch (Exception e) {
            // Give up, load empty data and don't touch broken files
            PTMLogger.error("PTM WrapperFileHandler: Failed to load data from " + DataEngine.forDisplay(filePath));
            PTMLogger.error(e);
            PTMLogger.error("PTM WrapperFileHandler: Loading empty runtime data. Corrupted current data will not be used as backup.");
            // The wrapper starts this run empty, while the files on disk stay as they were.
            wrapper.loadFromMap(new JsonObject());
        }
    }

    public void clear(I id) {
        //Not implemented
    }

    /**
     * Layout: the server's directory for class_5218.field_24188, then data, then the optional
     * subDirectory, then name.fileExtension. A null subDirectory puts the file directly under
     * data. DataEngine.server must be non-null when this is called.
     */
    public Path getFilePath(){
        Path path = DataEngine.server.method_27050(class_5218.field_24188).resolve("data");
        if (wrapper.getSubDirectory() != null){
            path = path.resolve(wrapper.getSubDirectory());
        }
        path = path.resolve(wrapper.getName() + "."+ DataEngine.fileExtension);
        return path;
    }

    /**
     * Parses the whole file and returns it only if the root is a JSON object. Bad encoding, bad
     * syntax and a non-object root are logged with the given label and thrown as
     * DataLoadException; other I/O errors propagate as they are.
     */
    private JsonElement readJsonObject(Path filePath, String name) throws IOException {
        JsonElement jsonElement;
        try {
            try (Reader reader = Files.newBufferedReader(filePath, Constants.CHARSET)) {
                jsonElement = JsonParser.parseReader(reader);
                if (!jsonElement.isJsonObject()) {
                    PTMLogger.error("PTM WrapperFileHandler: " + name + " is not a JSON Object.");
                    throw new DataLoadException("PTM: Saved data file does not contain a JSON object");
                }
            }
        } catch (MalformedInputException e) {
            // Files.newBufferedReader reports bytes that are invalid in Constants.CHARSET with
            // this exception instead of substituting characters.
            PTMLogger.error("PTM WrapperFileHandler: Failed to load " + name + " from " + DataEngine.forDisplay(filePath) + " due to incorrect file encoding.");
            PTMLogger.error(e);
            throw new DataLoadException("PTM: Saved data file encoding error", e);
        } catch (JsonSyntaxException e) {
            PTMLogger.error("PTM WrapperFileHandler: " + name + " JSON syntax error.");
            PTMLogger.error(e);
            throw new DataLoadException("PTM: Saved data file contains invalid JSON", e);
        }
        return jsonElement;
    }
}
