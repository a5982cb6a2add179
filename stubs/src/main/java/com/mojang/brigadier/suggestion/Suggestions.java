// Stand-in for Brigadier's Suggestions: plain completion strings, de-duplicated, sorted case-insensitively.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class Suggestions {
    private final List<String> list;

    /**
     * Keeps bare strings with no text range, where Brigadier keeps Suggestion objects tied to a
     * range.
     */
    public Suggestions(Collection<String> texts) {
        List<String> sorted = new ArrayList<>(new LinkedHashSet<>(texts));
        sorted.sort(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
        this.list = Collections.unmodifiableList(sorted);
    }

    public List<String> getList() {
        return list;
    }

    public static Suggestions merge(Collection<Suggestions> all) {
        List<String> texts = new ArrayList<>();
        for (Suggestions s : all) {
            if (s != null) {
                texts.addAll(s.list);
            }
        }
        return new Suggestions(texts);
    }
}
