/*
 * Offers a bottom sheet with camera, album and cancel buttons for choosing where an image comes
 * from. The camera and album buttons pass their own view to the listener, so one listener can tell
 * them apart. All three buttons dismiss the sheet; cancel skips the listener.
 */
package com.lorlator.runner.dialog;

import android.view.View;
import android.widget.Button;

import com.lorlator.runner.R;

public class GetImageTypeDialogFragment extends BaseBottomDialog {


    /**
     * Typed as ActionSheetListener so both setters can store into it; setListener accepts only the
     * ActionSheetItemListener subtype.
     */
    private ActionSheetListener listener;

    /**
     * Takes no arguments, so the listener has to be set afterwards through one of the setters.
     */
    public static GetImageTypeDialogFragment newInstance() {
        return new GetImageTypeDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.getimage_type_dialog_view;
    }

    @Override
    public void bindViews(View root) {
        Button btn1 = (Button) root.findViewById(R.id.btnFromCamera);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnActionSheetItemClick(v);
                }

                // The listener runs first and the dismiss follows, so the listener is called while
                // the fragment is still attached.
                GetImageTypeDialogFragment.this.dismiss();
            }
        });

        Button btn2 = (Button) root.findViewById(R.id.btnFromAlbum);
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnActionSheetItemClick(v);
                }
                GetImageTypeDialogFragment.this.dismiss();
            }
        });

        final Button btn3 = (Button) root.findViewById(R.id.btnCancel);
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GetImageTypeDialogFragment.this.dismiss();
            }
        });

    }

    public void setListener(ActionSheetItemListener listener) {
        this.listener = listener;
    }


    /**
     * The name UserAccountActivity uses for setListener.
     */
    public void setActionSheetListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    public interface ActionSheetItemListener extends ActionSheetListener {
        void OnActionSheetItemClick(View itemID);
    }
}
