/*
 * Shows a six-column grid of color dots over the LightCreatorActivity and writes the picked color
 * back to it. On creation it reads the activity's selectedColor so the adapter can mark the
 * current color. It also registers itself as the listener for both the close button and dot
 * clicks. A dot click first moves the adapter's selection and then, only if the color changed,
 * updates the activity and removes this fragment. The close button removes the fragment without
 * changing anything.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator.colorpicker;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.lightcreator.LightCreatorActivity;
import com.syvevia.superlaunchpad.kitcreation.lightcreator.colorpicker.adapter.ColorDotAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class ColorPickerFragment extends Fragment implements View.OnClickListener,
        ColorDotAdapter.OnColorClickListener {

    private GridLayoutManager layoutManager;
    private ColorDotAdapter colorAdapter;
    private RelativeLayout closeButton;
    private LightCreatorActivity activity;


    public ColorPickerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onColorClick(View v, int position) {
        colorAdapter.selectColor(position);
        // Picking the color the activity already holds leaves the picker open; only a different
        // color is copied back, followed by the two activity refresh calls and removal of the
        // fragment.
        if (activity.selectedColor != colorAdapter.selectedColor) {
            activity.selectedColor = colorAdapter.selectedColor;
            activity.refreshColorCircles(0);
            activity.selectColor(5);
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_color_picker, container, false);

        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (LightCreatorActivity) getActivity();

        RecyclerView recyclerView = view.findViewById(R.id.lc_color_recyclerview);
        closeButton = view.findViewById(R.id.lc_closecolor);
        closeButton.setOnClickListener(this);

        layoutManager = new GridLayoutManager(getActivity(), 6);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // A zero change duration makes the border and check mark swap at once when selectColor
        // notifies the old and new positions.
        recyclerView.getItemAnimator().setChangeDuration(0);

        colorAdapter = new ColorDotAdapter(getActivity(), activity.selectedColor);
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnColorClickListener(this);

        return view;
    }

}
