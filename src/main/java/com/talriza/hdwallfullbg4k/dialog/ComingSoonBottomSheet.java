/*
 * Bottom sheet that only inflates a fixed layout. It takes no arguments and does nothing beyond
 * being shown and dismissed.
 */
package com.talriza.hdwallfullbg4k.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talriza.hdwallfullbg4k.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shown for features not available yet, such as Remove Ads.
 */
public class ComingSoonBottomSheet extends BottomSheetDialogFragment {

    /**
     * Returns a new sheet with no arguments; callers show it through a fragment manager.
     */
    public static ComingSoonBottomSheet newInstance() {
        return new ComingSoonBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coming_soon, container, false);
    }
}
