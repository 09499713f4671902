package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: recipe.book.RecipeCategory (class_7800). Only what the mod calls.
 * The recipe book tab; a crafting recipe's file names the crafting category ("misc" here) and its
 * advancement lies under recipes/<name>/.
 */
public enum class_7800 {
    field_40642("misc", "misc");

    private final String field_40643;
    private final String craftingCategory;

    class_7800(String name, String craftingCategory) {
        this.field_40643 = name;
        this.craftingCategory = craftingCategory;
    }

    public String method_46203() {
        return this.field_40643;
    }

    /**
     * The "category" a crafting recipe file gives for this tab.
     */
    String craftingCategory() {
        return this.craftingCategory;
    }
}
