/* Stand-in for the Pangle content SDK (DP): a content page that shows no content. */
package com.bytedance.sdk.dp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class DPContentFragment extends Fragment {
    static DPContentFragment of(String kind) {
        DPContentFragment fragment = new DPContentFragment();
        Bundle args = new Bundle();
        args.putString("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    public String getKind() {
        return requireArguments().getString("kind");
    }
}
