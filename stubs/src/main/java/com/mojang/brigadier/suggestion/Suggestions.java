// Stand-in for brigadier's Suggestions (not served by a reachable registry): the completion texts offered.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    /** The suggested texts (brigadier's Suggestion objects reduced to their text). */
    public List<String> getList() {
        return list;
    }
}
