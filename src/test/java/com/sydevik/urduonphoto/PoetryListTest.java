/*
 * Checks the poem list panel: it opens on the Quote tab, and each tab loads its own category from
 * the database, last stored first, and highlights only itself. Tapping a row puts its text on the
 * photo, and closing the list brings the photo back.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import helper.DatabaseAccess;
import helper.PoemsList;

public class PoetryListTest extends AppTestCase {
    /**
     * Background colour of the selected tab; every other tab is expected to be 0xFF008000.
     */
    private static final int SELECTED = 0xFF046404;

    /**
     * A holder exists only for rows that are laid out, so callers idle first.
     */
    private static TextView row(IndexActivity1 main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.poems_listview);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name);
    }

    private static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void listOpensOnQuoteWithTheLastPoemFirst() {
        IndexActivity1 main = startApp().get();
        main.openShairi(null);
        idle();
        assertEquals(View.VISIBLE, IndexActivity1.shairiLayout.getVisibility());
        assertEquals(View.GONE, IndexActivity1.imgLayout.getVisibility());
        assertEquals(View.GONE, IndexActivity1.iconLayout.getVisibility());
        // The Quote category holds four poems here, shown last stored first: row 0 is Quote 4 and
        // row 3 is Quote 1.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.poems_listview)).getAdapter().getItemCount());
        assertEquals("Quote 4", row(main, 0).getText().toString());
        assertEquals("Quote 1", row(main, 3).getText().toString());
        assertEquals(SELECTED, background(IndexActivity1.tabQuote));

        // After switching to Ghazal and closing the list, reopening goes back to Quote,
        // highlighted, with Ghazal no longer selected.
        IndexActivity1.tabGhazal.performClick();
        main.openClose(null);
        main.openShairi(null);
        idle();
        assertEquals("Quote 4", row(main, 0).getText().toString());
        assertEquals(SELECTED, background(IndexActivity1.tabQuote));
        assertEquals(0xFF008000, background(IndexActivity1.tabGhazal));
    }

    @Test
    public void eachTabShowsItsOwnCategoryAndHighlightsOnlyItself() {
        IndexActivity1 main = startApp().get();
        main.openShairi(null);
        idle();
        TextView[] tabs = { IndexActivity1.tabQuote, IndexActivity1.tabShair, IndexActivity1.tabGhazal, IndexActivity1.tabPoem };
        String[] categories = { "Quote", "2 Line", "Ghazal", "Poem" };
        for (int t = 0; t < tabs.length; t++) {
            tabs[t].performClick();
            idle();
            DatabaseAccess db = DatabaseAccess.getInstance(main);
            db.open();
            PoemsList poems = db.getPoems(categories[t]);
            db.close();
            // The row count matches the category's size in the database, and row 0 is its last
            // stored poem.
            assertEquals(poems.size(), ((RecyclerView) main.findViewById(R.id.poems_listview)).getAdapter().getItemCount());
            assertEquals(poems.get(poems.size() - 1).getName(), row(main, 0).getText().toString());
            for (int other = 0; other < tabs.length; other++) {
                assertEquals(other == t ? SELECTED : 0xFF008000, background(tabs[other]));
            }
        }
    }

    @Test
    public void categoriesComeFromTheDatabaseInStoredOrder() {
        DatabaseAccess db = DatabaseAccess.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        db.open();
        PoemsList couplets = db.getPoems("2 Line");
        // Bound as one value, this string matches no category and returns nothing.
        PoemsList none = db.getPoems("Quote' OR '1'='1");
        db.close();
        // At least 120 couplets, the number the daily-couplet test searches, listed by id from
        // "Couplet 1".
        assertTrue(couplets.size() >= 120);
        assertEquals("Couplet 1", couplets.get(0).getName());
        assertTrue(couplets.get(0).getData().startsWith("Couplet 1, first line"));
        assertEquals(0, none.size());
    }

    @Test
    public void tappingARowPutsItsTextOnThePhoto() {
        IndexActivity1 main = startApp().get();
        main.openShairi(null);
        idle();
        IndexActivity1.tabGhazal.performClick();
        idle();
        ((View) row(main, 1).getParent()).performClick();
        assertTrue(IndexActivity1.poetry.getText().toString().startsWith("Ghazal 3, verse one"));
        // Choosing a poem closes the list and shows the photo and its icons again.
        assertEquals(View.GONE, IndexActivity1.shairiLayout.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity1.imgLayout.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity1.iconLayout.getVisibility());
    }

    @Test
    public void closingTheListBringsThePhotoBack() {
        IndexActivity1 main = startApp().get();
        main.openShairi(null);
        idle();
        main.findViewById(R.id.close_list).performClick();
        idle();
        assertEquals(View.VISIBLE, IndexActivity1.imgLayout.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity1.iconLayout.getVisibility());
        // The closed list is slid down by its own height.
        assertEquals(IndexActivity1.shairiLayout.getHeight(), IndexActivity1.shairiLayout.getTranslationY(), 0.5f);
    }
}
