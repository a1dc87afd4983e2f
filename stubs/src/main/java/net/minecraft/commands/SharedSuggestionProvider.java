// Stand-in for Minecraft's SharedSuggestionProvider (the game can't be had here): suggests the given words that start with what is typed.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    /** suggest */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> words, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String word : words) if (word.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(word);
        return builder.buildFuture();
    }
}
