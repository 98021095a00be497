/*
 * Binds the asset card item layout, exposing the card, its image and four text views as final
 * fields. inflate builds the tree from R.layout.item_asset_card_view and passes its root to bind.
 * bind finds each view by ID in order and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** View binding for {@code item_asset_card_view.xml}. */
public final class ItemAssetCardViewBinding implements ViewBinding {
    /**
     * Outer ConstraintLayout of the item. It is distinct from assetCard, which bind looks up as a
     * child by its own ID and which has a different type.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialCardView assetCard;
    @NonNull public final ShapeableImageView assetImg;
    @NonNull public final TextView assetMarkYearModel;
    @NonNull public final TextView assetName;
    @NonNull public final TextView odometer;
    @NonNull public final TextView textVin;

    /**
     * Private; reached only from bind, with all six child views non-null.
     */
    private ItemAssetCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView assetCard, @NonNull ShapeableImageView assetImg,
            @NonNull TextView assetMarkYearModel, @NonNull TextView assetName,
            @NonNull TextView odometer, @NonNull TextView textVin) {
        this.rootView = rootView;
        this.assetCard = assetCard;
        this.assetImg = assetImg;
        this.assetMarkYearModel = assetMarkYearModel;
        this.assetName = assetName;
        this.odometer = odometer;
        this.textVin = textVin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssetCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Setting attachToParent to true needs a non-null parent, since the root is added with
     * parent.addView after an unattached inflate.
     */
    @NonNull
    public static ItemAssetCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_asset_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssetCardViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose breaks skip the return and land on the throw, with id holding the
        // last ID tried.
        missingId: {
        id = R.id.assetCard;
        MaterialCardView assetCard = ViewBindings.findChildViewById(rootView, id);
        if (assetCard == null) {
            break missingId;
        }

        id = R.id.assetImg;
        ShapeableImageView assetImg = ViewBindings.findChildViewById(rootView, id);
        if (assetImg == null) {
            break missingId;
        }

        id = R.id.assetMarkYearModel;
        TextView assetMarkYearModel = ViewBindings.findChildViewById(rootView, id);
        if (assetMarkYearModel == null) {
            break missingId;
        }

        id = R.id.assetName;
        TextView assetName = ViewBindings.findChildViewById(rootView, id);
        if (assetName == null) {
            break missingId;
        }

        id = R.id.odometer;
        TextView odometer = ViewBindings.findChildViewById(rootView, id);
        if (odometer == null) {
            break missingId;
        }

        id = R.id.textVin;
        TextView textVin = ViewBindings.findChildViewById(rootView, id);
        if (textVin == null) {
            break missingId;
        }

        // The arguments follow constructor order. Four of them are TextView, so swapping them
        // compiles but puts text in the wrong view.
        return new ItemAssetCardViewBinding((ConstraintLayout) rootView, assetCard, assetImg,
                assetMarkYearModel, assetName, odometer, textVin);
        }
        // For example, if only textVin is missing, the five earlier lookups succeed, id is
        // R.id.textVin, and the message ends with id/textVin.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
