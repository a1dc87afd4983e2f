// Stand-in for Minecraft's MutableComponent (the game can't be had here): text, siblings and formatting; getString is the plain text.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    public final Object[] args; // null for a literal; the text is then shown as it is, else it is a translation key
    public final List<Component> siblings = new ArrayList<>();
    public final List<ChatFormatting> formatting = new ArrayList<>();
    public Style style = Style.f_131099_;

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /**
     * Only listed: style is untouched, whereas the game merges the format into the style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { formatting.add(format); return this; }
    public MutableComponent m_130944_(ChatFormatting... formats) { formatting.addAll(Arrays.asList(formats)); return this; }
    public MutableComponent m_130948_(Style style) { this.style = style; return this; } // withStyle

    @Override public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        copy.style = style;
        return copy;
    }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String translate() {
        String pattern = Language.m_128107_().m_6834_(text);
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // Any Java specifier works here; the game accepts only %s, %n$s and %%, showing the
            // bare pattern otherwise.
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }
}
