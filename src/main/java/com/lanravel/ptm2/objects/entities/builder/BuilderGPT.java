/*
 * Turns a player's chat task into block edits. Events.onChat hands a chat line that starts with
 * GPT to the nearest BuilderGPT. Its handleCommand builds a prompt from fixed intro and rules
 * text, the positions of the entity and the nearest player, a scan of nearby block states and a
 * shared log of recent changes. A background thread posts the prompt to a remote chat-completion
 * service, and handleResponse parses the reply into place, break and move actions, each queued
 * with execute. The static changes log is shared by all instances and is fed by Events.onPlace,
 * Events.onBreak and the entity's own edits.
 */
package com.lanravel.ptm2.objects.entities.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class BuilderGPT extends class_1314 {

    /**
     * Shared by every BuilderGPT and by the Events hooks. The list is synchronized, yet
     * getBlockChangesString and addChange still lock it explicitly, because joining the entries
     * and the add, size check and removal sequence are compound steps.
     */
    private static final List<String> changes = Collections.synchronizedList(new LinkedList<>());
    /**
     * Bounds the log: addChange drops index 0 once the size passes 128, so the log never holds
     * more than 128 entries.
     */
    private static final int maxChanges = 128;
    /**
     * Sent by sendPrompt as a bearer token in the Authorization header.
     */
    private static final String API_KEY = "YOUR_OPENAI_API_KEY";
    private static final String MODEL = "gpt-4.1";
    /**
     * Counts characters, not bytes: sendPrompt cuts the prompt to this many chars before JSON
     * encoding, so escaping or multi-byte characters can make the body larger.
     */
    private static final int MAX_JSON_BYTES = 800_000;

    public BuilderGPT(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        method_5977(true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs only where the level's field_9236 is false and method_43048(40) yields 0. The yaw
        // method_43057() times 360 is then applied through both method_36456 and method_5847.
        if (!method_37908().field_9236 && field_5974.method_43048(40) == 0) {
            float yaw = field_5974.method_43057() * 360f;
            method_36456(yaw);
            method_5847(yaw);
        }
    }

    /**
     * Reports the player with the smallest method_5858 value from this entity, for example "My
     * location:10,64,-3. Player location:12,64,0.". If the level is not a class_3218 or has no
     * players, the player part reads unknown.
     */
    public String getLocationString() {
        class_2338 playerPos = null;
        if (method_37908() instanceof class_3218 server) {
            List<class_3222> players = server.method_18456();
            double minDist = Double.MAX_VALUE;
            for (class_3222 p : players) {
                double dist = p.method_5858(this);
                // The comparison is strict, so on a tie the earlier player in the list is kept.
                if (dist < minDist) {
                    minDist = dist;
                    playerPos = p.method_24515();
                }
            }
        }
        String playerLoc = playerPos != null ? playerPos.method_10263() + "," + playerPos.method_10264() + "," + playerPos.method_10260() : "unknown";
        class_2338 pos = method_24515();
        return "My location:" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260() + ". Player location:" + playerLoc + ".";
    }

    /**
     * Each entry is already bracketed, giving e.g. "Recent block
     * changes:[+,1,2,3,minecraft:stone],[-,4,5,6]". With an empty log only the label remains.
     */
    public static String getBlockChangesString() {
        synchronized (changes) {
            return "Recent block changes:" + String.join(",", changes);
        }
    }

    /**
     * dx and dz run from -12 to 11 (24 values each) and dy from -3 to 5 (range/4 = 3, range/2 = 6,
     * so 9 values). That gives 24 × 9 × 24 = 5184 entries, which makes this the bulk of the prompt
     * and the part most likely to be cut by MAX_JSON_BYTES.
     */
    public String getTerrainString() {
        class_2338 pos = method_24515();
        List<String> list = new ArrayList<>();
        int range = 12;
        for (int dx = -range; dx < range; dx++) {
            for (int dy = -(range / 4); dy < (range / 2); dy++) {
                for (int dz = -range; dz < range; dz++) {
                    class_2338 p = pos.method_10069(dx, dy, dz);
                    class_2680 state = method_37908().method_8320(p);
                    // replace removes every case-sensitive occurrence of "Block" from the state
                    // text to shorten each entry.
                    list.add("[" + p.method_10263() + "," + p.method_10264() + "," + p.method_10260() + "," + state.toString().replace("Block", "") + "]");
                }
            }
        }
        return "Surrounding terrain:" + String.join(",", list);
    }

    private String getIntroString() {
        return "I am BuilderGPT, an AI bot entity in Minecraft. I can build and modify structures. I can use any minecraft 1.20 blocks and mostly it is advisable to use blocks in the recent changes. I keep track of recent block changes in my vicinity. I analyze those changes for patterns. I will respond with actions I will take based on the current environment, my inventory, recent changes, and the task set by the player.My purpose is to help and mimic the player's building style and preferences. ";
    }

    /**
     * Defines the grammar that handleResponse parses: actions separated by semicolons, shaped
     * [P,x,y,z,block], [B,x,y,z] or [M,x,y,z].
     */
    private String getRulesString() {
        return "Rules: 1) The output must only contain a list of actions which another computer program could read and execute. 2) Only use possible actions. 3) Separate actions with semicolons. 4) No natural language. 5) Do not repeat actions. 6) When placing blocks make sure I would not place the blocks where I myself am, so that i would not end up inside a block. I must build away from myself or move away myself before building. 7) When placing blocks I may replace existing blocks. 8) When replacing blocks search the surrounding area and handle all matching blocks. 9) Only use move actions if the task explicitly requires movement. Actions: Place a block: [P,x,y,z,minecraft:blockstate]; Break a block: [B,x,y,z]; Move to: [M,x,y,z]. ";
    }

    /**
     * The prompt is assembled on the calling thread, since it reads the world. Only the network
     * call and parsing move to a new thread, so the wait does not block the caller. Any exception
     * there is reported to the player through a message queued with player.field_13995's execute.
     */
    public void handleCommand(String text, class_3222 player) {
        StringBuilder prompt = new StringBuilder();
        prompt.append(" ").append(getIntroString());
        prompt.append(" ").append(getRulesString());
        prompt.append(" ").append(getLocationString());
        prompt.append(" ").append(getTerrainString());
        prompt.append(" ").append(getBlockChangesString());
        prompt.append(" ").append("Task:").append(text);
        new Thread(() -> {
            try {
                String response = sendPrompt(prompt.toString());
                handleResponse(response);
            } catch (Exception e) {
                player.field_13995.execute(() -> player.method_43496(class_2561.method_43470("BuilderGPT error: " + e.getMessage())));
            }
        }).start();
    }

    private void moveNear(class_2338 pos) {
        // Arrays.asList gives a fixed-size list, which Collections.shuffle can still reorder
        // because it only swaps elements.
        List<class_2338> list = Arrays.asList(pos.method_10078(), pos.method_10067(), pos.method_10095(), pos.method_10072(), pos.method_10084());
        Collections.shuffle(list);
        // Relocates to the first of the five shuffled positions for which method_22347 is true,
        // centred with +0.5 on x and z. If none qualifies, the entity stays where it is.
        for (class_2338 p : list) {
            if (method_37908().method_22347(p)) {
                this.method_5859(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5);
                break;
            }
        }
    }

    /**
     * Runs on the worker thread started by handleCommand. World edits are queued rather than
     * applied here. A bad coordinate makes Integer.parseInt throw, which ends the loop and reaches
     * handleCommand's error message, while actions already queued still run.
     */
    protected void handleResponse(String response) {
        PTMLogger.info("BuilderGPT:" + response);
        // Actions are separated by ';' and look like [type,x,y,z(,block)]; duplicates are dropped
        String[] actions = Converter.split(response, ';');
        // LinkedHashSet keeps the first occurrence in order. It compares the raw, untrimmed
        // pieces, so " [B,1,2,3]" and "[B,1,2,3]" both survive.
        Set<String> unique = new LinkedHashSet<>(Arrays.asList(actions));
        String[] noDuplicates = unique.toArray(new String[0]);
        for (String action : noDuplicates) {
            action = action.trim();
            if (action.startsWith("[P")) {
                // The substring drops the first and last character, so "[P,1,64,2,stone]" becomes
                // "P,1,64,2,stone" and splits into 5 parts. Any other part count skips the action.
                String[] parts = Converter.split(action.substring(1, action.length() - 1), ',');
                if (parts.length == 5) {
                    int x = Integer.parseInt(parts[1]);
                    int y = Integer.parseInt(parts[2]);
                    int z = Integer.parseInt(parts[3]);
                    String name = parts[4];
                    class_2338 pos = new class_2338(x, y, z);
                    method_37908().method_8503().execute(() -> {
                        moveNear(pos);
                        // If the lookup yields null, nothing is placed or logged.
                        class_2248 block = class_7923.field_41175.method_10223(PTM.asResource("minecraft", name));
                        if (block != null) {
                            class_2680 state = block.method_9564();
                            method_37908().method_8652(pos, state, 3);
                            // Logs the registry id taken from the block, in the same format
                            // Events.onPlace uses, so the entity's own edits feed later prompts.
                            addChange("[+," + x + "," + y + "," + z + "," + class_7923.field_41175.method_10221(block) + "]");
                        }
                    });
                }
            } else if (action.startsWith("[B")) {
                String[] parts = Converter.split(action.substring(1, action.length() - 1), ',');
                if (parts.length == 4) {
                    int x = Integer.parseInt(parts[1]);
                    int y = Integer.parseInt(parts[2]);
                    int z = Integer.parseInt(parts[3]);
                    class_2338 pos = new class_2338(x, y, z);
                    method_37908().method_8503().execute(() -> {
                        moveNear(pos);
                        // A break writes the default state of class_2246.field_10124 and logs
                        // [-,x,y,z], matching Events.onBreak.
                        method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        addChange("[-," + x + "," + y + "," + z + "]");
                    });
                }
            } else if (action.startsWith("[M")) {
                String[] parts = Converter.split(action.substring(1, action.length() - 1), ',');
                if (parts.length == 4) {
                    int x = Integer.parseInt(parts[1]);
                    int y = Integer.parseInt(parts[2]);
                    int z = Integer.parseInt(parts[3]);
                    // Moves to the block centre (+0.5 on x and z), like moveNear, and writes no
                    // log entry.
                    method_37908().method_8503().execute(() -> this.method_5859(x + 0.5, y, z + 0.5));
                }
            }
            // Waits after every action, including skipped or unrecognised ones, so the queued
            // edits are spread 200 apart.
            TimeHelper.wait(200);
        }
    }

    /**
     * Sends a single user message and returns choices[0].message.content. A status outside 200–299
     * reads the error stream and throws an IOException that carries the code and body. A success
     * reply without that structure also throws, and handleCommand reports either case to the
     * player.
     */
    private String sendPrompt(String prompt) throws Exception {
        URL url = new URL("https://api.openai.com/v1/chat/completions");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("Accept", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + API_KEY);
        JsonObject payload = new JsonObject();
        payload.addProperty("model", MODEL);
        JsonArray messages = new JsonArray();
        JsonObject user = new JsonObject();
        user.addProperty("role", "user");
        // For example, a 900,000-character prompt loses its last 100,000 characters, which is the
        // tail holding the block changes and the task.
        String content = prompt.length() > MAX_JSON_BYTES ? prompt.substring(0, MAX_JSON_BYTES) : prompt;
        user.addProperty("content", content);
        messages.add(user);
        payload.add("messages", messages);
        byte[] body = payload.toString().getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body);
        }
        int code = c.getResponseCode();
        InputStream is = code >= 200 && code < 300 ? c.getInputStream() : c.getErrorStream();
        String resp = new String(is.readAllBytes(), StandardCharsets.UTF_8);
        if (code >= 200 && code < 300) {
            JsonObject json = JsonParser.parseString(resp).getAsJsonObject();
            return json.getAsJsonArray("choices").get(0).getAsJsonObject().getAsJsonObject("message").get("content").getAsString();
        }
        throw new IOException("OpenAI " + code + ": " + resp);
    }

    /**
     * Appends the newest entry, so the 129th add evicts the oldest one.
     */
    private static void addChange(String entry) {
        synchronized (changes) {
            changes.add(entry);
            if (changes.size() > maxChanges) {
                changes.remove(0);
            }
        }
    }

    /**
     * Static hooks with a private constructor, so it is never instantiated.
     */
    public static class Events {

        private Events() {
        }

        /**
         * The GPT prefix is case-sensitive and the text after the first three characters is
         * trimmed: "GPT build a wall" becomes "build a wall". The search box is the player's box
         * grown by 512, and if no BuilderGPT is inside it, nothing happens.
         */
        public static void onChat(class_3222 player, String msg) {
            if (msg.startsWith("GPT")) {
                String text = msg.substring(3).trim();
                class_3218 level = player.method_51469();
                List<BuilderGPT> list = level.method_18467(BuilderGPT.class, player.method_5829().method_1014(512.0));
                list.stream()
                        .min(Comparator.comparingDouble(b -> b.method_5858(player)))
                        .ifPresent(nearest -> nearest.handleCommand(text, player));
            }
        }

        /**
         * Records placements made outside BuilderGPT so later prompts can show the player's style.
         */
        public static void onPlace(class_2338 pos, class_2248 block) {
            BuilderGPT.addChange("[+," + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260() + "," + class_7923.field_41175.method_10221(block) + "]");
        }

        public static void onBreak(class_2338 pos) {
            BuilderGPT.addChange("[-," + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260() + "]");
        }
    }
}
