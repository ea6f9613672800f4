/*
 * Holds poems that DatabaseAccess builds as name and text pairs; only code in the helper package
 * can create one.
 */
package helper;

import java.util.List;

/**
 * The poems of one category, in the order the database holds them.
 */
public class PoemsList {
    private final List<Poem> poems;

    PoemsList(List<Poem> poems) {
        // Keeps the caller's list itself rather than a copy.
        this.poems = poems;
    }

    public Poem get(int index) {
        // The index runs from 0 to size() - 1; any other index throws, as List.get does.
        return poems.get(index);
    }

    public int size() {
        return poems.size();
    }

    public static class Poem {
        private final String name;
        private final String data;

        Poem(String name, String data) {
            this.name = name;
            this.data = data;
        }

        /** The title a list row shows. */
        public String getName() {
            return name;
        }

        /** The text put on the photo. */
        public String getData() {
            return data;
        }
    }
}
