// Stand-in for Minecraft's ChatFormatting (the game can't be had here): the text colours and styles the project names.
package net.minecraft;

public enum ChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    public static ChatFormatting m_126657_(String name) { // getByName: case and non-letters ignored, null if none
        if (name == null) return null;
        String clean = name.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z]", "");
        for (ChatFormatting format : values()) if (format.name().toLowerCase(java.util.Locale.ROOT).replace("_", "").equals(clean)) return format;
        return null;
    }

    @Override public String toString() { return "\u00a7" + code; }
}
