/*
 * Checks a language dictionary source file against the English base dictionary and then rewrites
 * it in the base file's order. Only lines that begin, after trimming, with "add(" count as
 * entries, and their key is the text between "add(" and the first comma. Creating an instance is
 * the whole entry point: the constructor builds the paths and runs checkDictionary. That method
 * gathers missing keys, obsolete keys, semicolon-count mismatches and '#' mismatches into one
 * report, then hands the lines it already read to reorderDictionary. Failures are logged through
 * PTMLogger rather than thrown.
 */
package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class DictionaryChecker {
    String baseFilePath;
    String fileToCheck;
    String outputFilePath;
    String langID;

    public DictionaryChecker(String langID) {
        // Every occurrence of "run" is removed, so a working directory of "/home/x/proj/run"
        // becomes "/home/x/proj/" and the source paths resolve from the project root.
        String workingDirectory = System.getProperty("user.dir").replace("run", "");
        // The base is always DictionaryEN.java, so a langID of "EN" compares that file with
        // itself.
        this.baseFilePath = Paths.get(workingDirectory, "src", "main", "java", "com", "lanravel", "ptm2", "core", "localization", "DictionaryEN.java").toString();
        this.fileToCheck = Paths.get(workingDirectory, "src", "main", "java", "com", "lanravel", "ptm2", "core", "localization", "Dictionary" + langID + ".java").toString();
        // The report name carries the language, for example langID "DE" gives
        // output/dictionary_check_DE.txt.
        this.outputFilePath = Paths.get(workingDirectory, "output", "dictionary_check_" + langID + ".txt").toString();
        this.langID = langID;
        // The check runs during construction, so every field must be set before this call.
        checkDictionary();
    }

    private void checkDictionary() {
        try {
            Path basePath = Paths.get(baseFilePath);
            Path checkPath = Paths.get(fileToCheck);
            Path outputPath = Paths.get(outputFilePath);

            // If either dictionary is absent, the method returns before any report is written or
            // any reordering happens.
            if (!Files.exists(basePath)) {
                PTMLogger.error("Base file does not exist: " + basePath);
                return;
            }

            if (!Files.exists(checkPath)) {
                PTMLogger.error("File to check does not exist: " + checkPath);
                return;
            }

            List<String> baseLines = Files.readAllLines(basePath);
            List<String> checkLines = Files.readAllLines(checkPath);

            List<String> output = new ArrayList<>();

            // Base map: key -> line (a later duplicate key overwrites an earlier one)
            Map<String, String> baseMap = new LinkedHashMap<>();
            // The key for a line such as `    add(GREETING, "Hallo");` is taken after "add(" up to
            // the first comma, giving "GREETING". An "add(" line with no comma makes substring
            // throw, and the outer catch then ends the whole check.
            for (String line : baseLines) {
                if (line.trim().startsWith("add(")) {
                    String key = line.substring(line.indexOf("add(") + 4, line.indexOf(",")).trim();
                    baseMap.put(key, line);
                }
            }

            // --- Missing Keys ---
            for (Map.Entry<String, String> baseEntry : baseMap.entrySet()) {
                String key = baseEntry.getKey();
                String baseLine = baseEntry.getValue();
                
                // Only presence matters here, anywhere in the checked file
                boolean found = checkLines.stream().anyMatch(line -> line.contains(key));
                
                if (!found) {
                    // The trimmed English line goes into the report, so the report shows the entry
                    // that still needs translating.
                    output.add(baseLine.trim());
                }
            }

            // --- Obsolete Keys ---
            // Keys present in the checked file but not in the base file
            for (String line : checkLines) {
                // A key repeated in the checked file is reported once for each line it appears on.
                if (line.trim().startsWith("add(")) {
                    String key = line.substring(line.indexOf("add(") + 4, line.indexOf(",")).trim();
                    if (!baseMap.containsKey(key)) {
                        output.add("Old non-working/unused key: " + key);
                    }
                }
            }

            // These check properties of entries existing in both files.

            // Check semicolon count
            for (Map.Entry<String, String> baseEntry : baseMap.entrySet()) {
                String baseKey = baseEntry.getKey();
                String baseLine = baseEntry.getValue();

                // Find the line in checkLines that has this key
                Optional<String> matchingLineOpt = checkLines.stream()
                        .filter(line -> {
                            if (line.trim().startsWith("add(")) {
                                String key = line.substring(line.indexOf("add(") + 4, line.indexOf(",")).trim();
                                return key.equals(baseKey);
                            }
                            return false;
                        })
                        .findFirst();

                if (matchingLineOpt.isPresent()) {
                    String checkLine = matchingLineOpt.get();
                    // Every ';' on the line is counted, including the statement terminator. For
                    // example, add(K, "a;b"); counts 2 and add(K, "ab"); counts 1, so a mismatch
                    // of 2 against 1 is reported.
                    long baseSemicolons = baseLine.chars().filter(ch -> ch == ';').count();
                    long checkSemicolons = checkLine.chars().filter(ch -> ch == ';').count();

                    if (baseSemicolons != checkSemicolons) {
                        output.add("Mismatch in semicolon count for key " + baseKey + ": Expected " + baseSemicolons + ", found " + checkSemicolons);
                    }
                }
            }

            // Check for placeholder '#'
            for (Map.Entry<String, String> baseEntry : baseMap.entrySet()) {
                String baseKey = baseEntry.getKey();
                String baseLine = baseEntry.getValue();

                Optional<String> matchingLineOpt = checkLines.stream()
                        .filter(line -> {
                            if (line.trim().startsWith("add(")) {
                                String key = line.substring(line.indexOf("add(") + 4, line.indexOf(",")).trim();
                                return key.equals(baseKey);
                            }
                            return false;
                        })
                        .findFirst();

                if (matchingLineOpt.isPresent()) {
                    String checkLine = matchingLineOpt.get();
                    // Only the presence of '#' is compared, not how many there are. A base "Level
                    // #" against a translation "# Stufe #" passes.
                    if (baseLine.contains("#") && !checkLine.contains("#")) {
                        output.add("Key " + baseKey + " is missing placeholder '#'");
                    }
                }
            }

            // An empty report means every check passed. The stale report is deleted so that an
            // existing file always means there are open issues.
            if (output.isEmpty()) {
                 // Ensure old output file is removed on success
                 try {
                     Files.deleteIfExists(outputPath);
                 } catch (IOException e) {
                     PTMLogger.error("Error deleting file " + outputFilePath + ": " + e.getMessage());
                 }
                 
                 // Reorder the target file (checkPath) to match the base file order.
                 reorderDictionary(baseLines, checkLines, checkPath);
                 return;
            }

            PTMLogger.error("Issues found in dictionary " + langID);

            // If the directory cannot be created, the method returns here and the dictionary is
            // not reordered on this run.
            if (!Files.exists(outputPath.getParent())) {
                try {
                    Files.createDirectories(outputPath.getParent());
                } catch (IOException e) {
                    PTMLogger.error("Failed to create output directory: " + outputPath.getParent());
                    return;
                }
            }

            // FileWriter truncates any earlier report before the lines are written.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(outputPath.toFile()))) {
                List<String> copy = new ArrayList<>(output);
                for (String line : copy) {
                    writer.write(line);
                    writer.newLine();
                }
            } catch (Exception e) {
                PTMLogger.error("Error writing to file " + outputFilePath + ": " + e.getMessage());
            }
            
            // Reordering still runs when issues were found. It uses the lines read before the
            // checks, so missing keys are simply left out of the body.
            reorderDictionary(baseLines, checkLines, checkPath);
        } catch (Exception e) {
            // This catches runtime exceptions too, including those thrown by reorderDictionary and
            // by key extraction.
            PTMLogger.error("Error checking dictionary " + langID + ": " + e.getMessage());
        }
    }

    /**
     * Builds the new file as three parts: the prefix before the checked file's first "add(" line,
     * a body that follows the base file from its first to its last "add(" line, and the suffix
     * after the checked file's last "add(" line. Checked-file lines between its first and last
     * entries that are not entries are dropped and replaced by the base's own non-entry lines.
     * Keys absent from the base are dropped as well.
     */
    private void reorderDictionary(List<String> baseLines, List<String> checkLines, Path checkPath) {
        try {
            // Key -> line of its translation in the checked file
            Map<String, String> translations = new LinkedHashMap<>();
            
            int firstAdd = -1;
            int lastAdd = -1;
            
            // Capture existing translations; the first occurrence of a key wins
            for (int i = 0; i < checkLines.size(); i++) {
                String line = checkLines.get(i);
                if (line.trim().startsWith("add(")) {
                    String key = line.substring(line.indexOf("add(") + 4, line.indexOf(",")).trim();
                    // Here the first occurrence of a key wins, while baseMap in checkDictionary
                    // keeps the last one.
                    if (!translations.containsKey(key)) {
                        translations.put(key, line);
                    }
                    
                    if (firstAdd == -1) firstAdd = i;
                    lastAdd = i;
                }
            }
            
            // A checked file with no entries is left untouched.
            if (firstAdd == -1) return; // No add statements found
            
            // Locate base start and end
            int baseFirst = -1;
            int baseLast = -1;
            for (int i = 0; i < baseLines.size(); i++) {
                String line = baseLines.get(i);
                if (line.trim().startsWith("add(")) {
                    if (baseFirst == -1) baseFirst = i;
                    baseLast = i;
                }
            }
            
            // Prefix: Lines before first add in checkLines
            List<String> prefix = new ArrayList<>(checkLines.subList(0, firstAdd));
            // Suffix: Lines after last add in checkLines
            List<String> suffix = new ArrayList<>(checkLines.subList(lastAdd + 1, checkLines.size()));
            
            List<String> body = new ArrayList<>();
            
            // Rebuild the body following the base structure, including its non-add lines
            Set<String> addedKeys = new HashSet<>();
            
            for (int i = baseFirst; i <= baseLast; i++) {
                String baseLine = baseLines.get(i);
                
                if (baseLine.trim().startsWith("add(")) {
                    String key = baseLine.substring(baseLine.indexOf("add(") + 4, baseLine.indexOf(",")).trim();
                    // HashSet.add returns false for a key already placed, so a key repeated in the
                    // base appears only once, at its first base position.
                    if (addedKeys.add(key)) {
                         // Find in target
                         String tr = translations.get(key);
                         if (tr != null) {
                             body.add(tr);
                         }
                         // Else: missing key, skipped
                    }
                } else {
                    // Non-add line (comment or empty)
                    body.add(baseLine);
                }
            }
            
            // Assemble
            List<String> ordered = new ArrayList<>();
            ordered.addAll(prefix);
            ordered.addAll(body);
            ordered.addAll(suffix);
            
            // Append our comment if marker text not found
            if (!ordered.contains("//Automatic ordering")) {
                ordered.add("//Automatic ordering");
            }

            // Deduplicate comments and collapse consecutive empty lines
            Set<String> seenComments = new HashSet<>();
            List<String> finalLines = new ArrayList<>();
            boolean lastWasEmpty = false;

            for (String line : ordered) {
                String trimmed = line.trim();
                // A repeated comment is kept only at its first appearance anywhere in the file,
                // including the prefix and suffix. Matching is on the trimmed text.
                if (trimmed.startsWith("//")) {
                    if (seenComments.contains(trimmed)) {
                        continue;
                    }
                    seenComments.add(trimmed);
                }

                // Whitespace-only lines are written as "", and a run of them collapses to a single
                // empty line.
                if (trimmed.isEmpty()) {
                    if (!lastWasEmpty) {
                        finalLines.add("");
                    }
                    lastWasEmpty = true;
                } else {
                    finalLines.add(line);
                    lastWasEmpty = false;
                }
            }
            
            // The checked source file is overwritten in place, written as UTF-8 as Files.write
            // does by default.
            Files.write(checkPath, finalLines);
            
        } catch (IOException e) {
            // Only IOException is handled here. Other exceptions propagate to the catch in
            // checkDictionary.
            PTMLogger.error("Error reordering dictionary " + langID + ": " + e.getMessage());
        }
    }


}
