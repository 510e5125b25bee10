/*
 * Binds account rows and turns taps into actions on the owning AccountActivity. A long press on
 * any row opens a delete dialog, while a normal tap is only wired when the canWidthDraw flag
 * passed to the constructor is true. A tap either copies the row's account into the activity's
 * shared AccountBean and moves to the next step, or opens the account for editing.
 */
package com.lorlator.runner.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.bean.AccountBean;
import com.lorlator.runner.binding.AccountItemLayoutBinding;
import com.lorlator.runner.dialog.DeleteDialog;
import com.lorlator.runner.ui.user.AccountActivity;

public class AccountAdapter extends DataBindAdapter<AccountBean, AccountItemLayoutBinding> {
    AccountActivity aContext;
    /**
     * Set once in the constructor; when false, rows get no tap listener and only the long press
     * works.
     */
    private boolean canWidthDraw;

    public AccountAdapter(AccountActivity context, boolean canWidthDraw) {
        super(context);
        aContext = context;
        this.canWidthDraw = canWidthDraw;
    }


    /**
     * The id is captured when the dialog opens; the code the dialog returns is ignored and only
     * the id goes to the activity.
     */
    private void deleteDialog(final long id) {
        DeleteDialog dialog = new DeleteDialog();
        dialog.setListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDeleteConfirmed(String code) {
                aContext.deleteItem(id);
            }
        });
        dialog.show(aContext.getSupportFragmentManager(), "code");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.account_item_layout;
    }

    @Override
    protected void onBindView(AccountItemLayoutBinding binding, AccountBean accountBean, int pos) {
        binding.setAccountBean(accountBean);
        setItemViewClickListener(pos, binding);
    }

    private void setItemViewClickListener(final int position, final AccountItemLayoutBinding binding) {
        // The tap listener is attached only in this mode, so otherwise a tap on the row does
        // nothing.
        if (canWidthDraw) {
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read through the position captured at bind time, at the moment
                    // of the tap, not when the row was bound.
                    long id = getItem(position).getId();
                    // Selecting needs the activity out of edit mode and a non-empty account; if
                    // either fails, the tap opens the edit path instead.
                    if (!(aContext.getIsEdit()) && !TextUtils.isEmpty(getItem(position).getAccount())) {
                        aContext.getAccountBean().setId(id);
                        // Account and name are taken from the row's visible text and trimmed, not
                        // read from the bean.
                        aContext.getAccountBean().setAccount(binding.accountText.getText().toString().trim());
                        aContext.getAccountBean().setAccountName(binding.accountNameText.getText().toString().trim());
                        aContext.toShowNext();
                    } else {
                        // The edit path passes the text untrimmed, unlike the selection path
                        // above.
                        aContext.toEditAccount(id, binding.accountText.getText().toString(), binding.accountNameText.getText().toString());
                    }
                }
            });
        }
        binding.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long id = getItem(position).getId();
                deleteDialog(id);
                // Returning true consumes the long press, so Android does not also fire the tap
                // listener.
                return true;
            }
        });
    }
}
