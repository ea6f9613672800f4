package helper;

import java.util.ArrayList;

/**
 * The poems of one category, in the order the database holds them.
 */
public class PoemsList extends ArrayList<PoemsList.Poem> {

    public static class Poem {
        private final String name;
        private final String data;

        public Poem(String name, String data) {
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
