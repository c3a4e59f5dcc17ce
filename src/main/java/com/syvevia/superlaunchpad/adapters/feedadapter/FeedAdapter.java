/*
 * Builds the kit feed as a vertical list of category rows, each drawn by one of several row
 * layouts chosen by the category's type number. getItemViewType hands that number to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder casts the holder
 * back by the same number to fill it. Each row holder is an inner class that reads the adapter's
 * shared mFeedCategories and builds its own nested adapter on every bind. reload swaps in a fresh
 * list from KitRepository and redraws all rows.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.database.IntConstantLookup;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.session.SessionHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.fragment.kitfeed.KitFeedFragment;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.services.KitRepository;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The fragment's context at construction time; onBindViewHolder uses it to turn
     * string-resource ids into titles.
     */
    public Context mContext;
    /**
     * Replaced whole by reload, never edited in place; inner holders index it by their bound
     * position.
     */
    private List<Category> mFeedCategories;

    public FeedAdapter(KitFeedFragment fragment) {
        super();
        mFeedCategories = KitRepository.getInstance().getFeedCategories();
        mContext = fragment.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        View view;

        // Types 100 to 103 all get the featured layout and ViewHolderType100; they differ only in
        // bind and in Type100Adapter's click handling.
        switch(type) {
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_1, viewGroup, false);
                return new ViewHolderType1(view);
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_2, viewGroup, false);
                return new ViewHolderType2(view);
            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_3, viewGroup, false);
                return new ViewHolderType3(view);
            case 100:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_100, viewGroup, false);
                return new FeedAdapter.ViewHolderType100(view);
            case 101:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_100, viewGroup, false);
                return new FeedAdapter.ViewHolderType100(view);

            case 102:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_100, viewGroup, false);
                return new FeedAdapter.ViewHolderType100(view);

            case 103:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedtype_100, viewGroup, false);
                return new FeedAdapter.ViewHolderType100(view);
        }
        // An unknown type gets an empty row, so the list still shows the others.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {};
    }

    /**
     * The adapter keeps its own list reference, so without this call the feed would keep showing
     * the old rows. notifyDataSetChanged rebinds every visible row, which rebuilds each nested
     * adapter.
     */
    public void reload() {
        mFeedCategories = KitRepository.getInstance().getFeedCategories();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mFeedCategories.size();
    }

    /**
     * Each case casts the holder to the class that onCreateViewHolder made for the same type
     * number. Both switches key off getType(), so they must change together.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Final so the click listeners can capture it; each rebind installs a new listener, so a
        // recycled holder never opens its previous row's category.
        final Category category = mFeedCategories.get(position);
        String title;
        int stringConstant;
        // No default branch: an unknown type got an empty placeholder row, which has nothing to
        // fill.
        switch((int)category.getType()) {
            case 1:
                title = mFeedCategories.get(position).getName();
                // A result of -1 keeps the raw category name; any other value is used as a string
                // resource id and its localized text becomes the title.
                stringConstant = IntConstantLookup.lookupIntConstant(title);
                if(stringConstant != -1)
                    title = mContext.getString(stringConstant);
                ((ViewHolderType1) holder).title.setText(title);
                ((ViewHolderType1) holder).bind(position);
                ((ViewHolderType1) holder).btnSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label separates the vertical type 1 list from the horizontal type 2
                        // list; the same SessionHolder event follows for both.
                        AnalyticsTracker.getInstance().onKitChanged(category, "CATEGORY_VERTICAL_LIST");
                        EventBus.getDefault().post(new SessionHolder(category));
                    }
                });
                break;

            case 2:
                title = mFeedCategories.get(position).getName();
                stringConstant = IntConstantLookup.lookupIntConstant(title);
                if(stringConstant != -1)
                    title = mContext.getString(stringConstant);
                ((ViewHolderType2) holder).title.setText(title);
                ((ViewHolderType2) holder).bind(position);
                ((ViewHolderType2) holder).btnSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.getInstance().onKitChanged(category, "CATEGORY_HORIZONTAL_LIST");
                        EventBus.getDefault().post(new SessionHolder(category));
                    }
                });
                break;
            case 3:
                // Type 3 rows have no see-all button, so only the title and nested categories are
                // set.
                title = mFeedCategories.get(position).getName();
                stringConstant = IntConstantLookup.lookupIntConstant(title);
                if(stringConstant != -1)
                    title = mContext.getString(stringConstant);
                ((ViewHolderType3) holder).title.setText(title);
                ((ViewHolderType3) holder).bind(position);
                break;

            case 100:
            case 101:
            case 102:
            case 103:
                // One holder serves all four featured types; bind tells type 100 apart from the
                // others.
                ViewHolderType100 v = (ViewHolderType100) holder;
                v.bind(position);
                break;
        }

    }

    /**
     * Row for type 1: a title, a see-all button and a vertical list of the category's kits.
     */
    public class ViewHolderType1 extends RecyclerView.ViewHolder {

        TextView title;

        RecyclerView recyclerView;

        TextView btnSeeAll;

        List<Kit> items;
        private Type1Adapter adapter;

        public ViewHolderType1(View view){
            super(view);
            // Must run before recyclerView is used below, since it fills title, recyclerView and
            // btnSeeAll; otherwise that line meets a null field.
            ButterKnife.bind(this, view);

            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        public void bind(int position) {

            // Fetches the kits and builds a fresh Type1Adapter on every bind, so a rebind after
            // reload shows current data.
            final Category category = mFeedCategories.get(position);
            items = KitRepository.getInstance().getKitsForCategory(category);
            adapter = new Type1Adapter(items, category);
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Row for type 2: like type 1, but the kits scroll horizontally through a Type2Adapter.
     */
    public class ViewHolderType2 extends RecyclerView.ViewHolder {

        TextView title;

        RecyclerView recyclerView;

        TextView btnSeeAll;

        List<Kit> items;
        private Type2Adapter adapter;

        public ViewHolderType2(View view) {
            super(view);
            ButterKnife.bind(this, view);

            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(true);

        }

        public void bind(int position) {
            final Category category = mFeedCategories.get(position);
            items = KitRepository.getInstance().getKitsForCategory(category);
            adapter = new Type2Adapter(items, category);
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Row for type 3: a title over a horizontal list of the categories grouped under this row's
     * category.
     */
    public class ViewHolderType3 extends RecyclerView.ViewHolder {

        TextView title;

        RecyclerView recyclerView;

        List<Category> items;
        private Type3Adapter adapter;

        public ViewHolderType3(View view){
            super(view);
            ButterKnife.bind(this, view);

            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));

        }

        public void bind(int position) {

            final Category category = mFeedCategories.get(position);
            items = KitRepository.getInstance().getCategoriesInGroup(category);
            adapter = new Type3Adapter(items);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);



        }
    }


    /**
     * The type number becomes the view type, so RecyclerView only reuses holders between rows of
     * the same type, which keeps the casts in onBindViewHolder valid. Example: a category of type
     * 2 gets view type 2, an item_feedtype_2 row and a ViewHolderType2.
     */
    @Override
    public int getItemViewType(int position) {
        return (int)mFeedCategories.get(position).getType();
    }

    /**
     * Featured carousel row: a DiscreteScrollView of category cards above a strip of indicator
     * segments, one per card.
     */
    public class ViewHolderType100 extends RecyclerView.ViewHolder {
        /**
         * Rebuilt on each bind in the same order as the strip's children, so index i is both
         * segment i and card i.
         */
        List<RelativeLayout> indicators;

        DiscreteScrollView discreteScrollView;

        LinearLayout scrollViewIndicator;

        LinearLayout rootView;

        List<Category> items;
        Type100Adapter adapter;

        public ViewHolderType100(View view){
            super(view);
            ButterKnife.bind(this, view);

            // The focused card grows to 105% and the others shrink toward 90%, scaled around their
            // bottom centre.
            discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(1.05f)
                    .setMinScale(0.9f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.BOTTOM)
                    .build());

            // Turns off sliding across several cards on one fling.
            discreteScrollView.setSlideOnFling(false);
            // Lights the segment for the newly centred card; relies on bind having created
            // indicators first.
            discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
                @Override
                public void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                    highlightIndicator(adapterPosition);
                }
            });
            discreteScrollView.setHasFixedSize(true);
            discreteScrollView.setDrawingCacheEnabled(true);
            discreteScrollView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        public View createIndicator() {
            // Weight 1 makes the segments split the strip evenly; each has a 2dp left margin and
            // starts off.
            RelativeLayout newIndicator = new RelativeLayout(itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            params.setMargins(dpToPx(2),dpToPx(0),dpToPx(0),dpToPx(0));
            newIndicator.setLayoutParams(params);
            newIndicator.setBackground(itemView.getResources().getDrawable(R.drawable.bg_item_indicator_off));
            return newIndicator;
        }

        /**
         * Adds to the strip and the list together so their indexes stay matched; a count of 0
         * leaves the strip empty.
         */
        public void addIndicators(int count) {
            for(int i = 0; i < count; i++) {
                View newIndicator = createIndicator();
                scrollViewIndicator.addView(newIndicator);
                indicators.add((RelativeLayout)newIndicator);
            }
        }

        /**
         * Truncates to whole pixels: at density 2.0, 2dp gives 4 pixels.
         */
        public int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, itemView.getResources().getDisplayMetrics());
        }

        public void bind(int position) {

            final Category category = mFeedCategories.get(position);
            // A featured card that is a feed row itself (101-103) is a carousel of that one card.
            items = category.getType() == 100 ? KitRepository.getInstance().getCategoriesInGroup(category) : Collections.singletonList(category);
            adapter = new Type100Adapter(items);
            discreteScrollView.setAdapter(adapter);
            // A recycled holder still holds the previous row's segments, so without clearing the
            // strip would keep growing. Example: a type-100 group of 4 categories yields 4 cards
            // and 4 segments; a type-101 row yields 1 of each.
            scrollViewIndicator.removeAllViews();
            indicators = new ArrayList<RelativeLayout>();
            addIndicators(items.size());
        }

        /**
         * Only the segment at adapterPosition is lit; with 3 segments and position 1 the result is
         * off, on, off, and an out-of-range position leaves all off.
         */
        public void highlightIndicator(int adapterPosition) {
            for(int i = 0; i < indicators.size(); i++) {
                if(i == adapterPosition) {
                    indicators.get(i).setBackground(itemView.getResources().getDrawable(R.drawable.bg_item_indicator_on));
                }else{
                    indicators.get(i).setBackground(itemView.getResources().getDrawable(R.drawable.bg_item_indicator_off));
                }
            }
        }
    }
}
