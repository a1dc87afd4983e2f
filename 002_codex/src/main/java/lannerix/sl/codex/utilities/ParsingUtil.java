package lannerix.sl.codex.utilities;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

public class ParsingUtil {

    /**
     * Builds a style from a formatting name or a hex color, falling back to white.
     */
    public static Style extractStyle(String colorString, boolean isBold) {
        // Null or empty input becomes "FFFFFF", which then resolves through the hex path to white.
        if (colorString == null || colorString.isEmpty()) colorString = "FFFFFF";
        ChatFormatting format = ChatFormatting.m_126657_(colorString);
        if (format != null) return Style.f_131099_.m_131140_(format).m_131136_(isBold);
        Integer hex = parseHexColorSafe(colorString);
        // Unparseable input also falls back to white.
        if (hex == null) hex = 0xFFFFFF;
        return Style.f_131099_.m_178520_(hex).m_131136_(isBold);
    }

    /**
     * Parses a hex color, accepting "#" or "0x" prefixes; returns null if parsing fails.
     */
    public static Integer parseHexColorSafe(String input) {
        return PolicyRuntimeTasks.getOrDefault(ErrorPolicy.IGNORE_ERROR, () -> {
            // Every "#" and "0x" is removed, not only a leading one; the remainder must be hex
            // within int range, so "#FF8800" gives 0xFF8800.
            return Integer.parseInt(input.replace("#", "").replace("0x", ""), 16);
        }, null);
    }
}
