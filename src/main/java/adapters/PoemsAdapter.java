/*
 * Lists poem names from a PoemsList in a RecyclerView in reverse order, so the last entry appears
 * first. Tapping a row puts that poem's text into IndexActivity1's static views, swaps the visible
 * layouts and then shows an interstitial ad. The adapter gets the Urdu typeface from the
 * application object, which the constructor fetches before any ViewHolder is built.
 */
package adapters;

import ads.InterstitialAdSingleton;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevik.poetryonpic.R;
import com.sydevik.urduonphoto.IndexActivity1;

import helper.GlobalClass;
import helper.PoemsList;

public class PoemsAdapter extends  RecyclerView.Adapter<PoemsAdapter.ViewHolder> {
    private PoemsList list;
    private Context context;
    private GlobalClass mGlobal;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RelativeLayout rowItem;
        public ViewHolder(View v) {
            super(v);
            name = (TextView)v.findViewById(R.id.name);
            rowItem = (RelativeLayout)v.findViewById(R.id.row_id);
            // ViewHolder is an inner class, so this reads the adapter's mGlobal, which the
            // constructor has already set by the time onCreateViewHolder runs.
            name.setTypeface(mGlobal.typefaceUrdu);
        }
    }
    public PoemsAdapter(Context con, PoemsList myDataset) {
        list = myDataset;
        context = con;
        mGlobal = (GlobalClass) context.getApplicationContext();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copied into a final local so the anonymous click listener can capture it.
        final int pos = position;
        // Rows run from the end of the list: with size 5, position 0 shows index 4 and position 4
        // shows index 0.
        holder.name.setText(list.get(list.size()-position-1).getName());
        holder.rowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same reversed index as the bound name, so the tapped row's text is
                // shown; the list layout is then hidden and the icon and image layouts shown.
                IndexActivity1.poetry.setText(list.get(list.size()-pos-1).getData());
                IndexActivity1.shairiLayout.setVisibility(View.GONE);
                IndexActivity1.iconLayout.setVisibility(View.VISIBLE);
                IndexActivity1.imgLayout.setVisibility(View.VISIBLE);
                InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(context);
                mInterstitialAdSingleton.showInterstitial();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
