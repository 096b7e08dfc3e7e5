/*
 * Shows a private-letter conversation as a list of bubbles. For each letter it picks a left or
 * right row layout from the letter's code, then fills in the time, the text and the sender's
 * avatar. setLetters replaces the list and redraws everything. Until it is called the list is
 * empty and nothing shows.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PrivateLetterDetail;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateLetterDetailAdapter extends RecyclerView.Adapter<PrivateLetterDetailAdapter.PrivateLetterViewHolder>{

    /**
     * View types that a letter's code is expected to hold: 0 selects item_detail_letter_right and
     * 1 selects item_detail_letter_left.
     */
    public static final int TYPE_RIGHT = 0;
    public static final int TYPE_LEFT = 1;

    private List<PrivateLetterDetail> letters = new ArrayList<>();
    /**
     * Passed to GlideUtils when loading each avatar.
     */
    private Context context;

    public PrivateLetterDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so later changes to it need another setLetters call or a
     * notify to appear.
     */
    public void setLetters(List<PrivateLetterDetail> letters) {
        this.letters = letters;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PrivateLetterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == TYPE_LEFT){
            view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_letter_left, viewGroup, false);
        }else if (viewType == TYPE_RIGHT){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_letter_right, viewGroup, false);
        }
        return new PrivateLetterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivateLetterViewHolder viewHolder, int position) {

        // The avatar URL comes from the letter's creating user through its large avatar and is
        // loaded as a circle into letterImg.
        PrivateLetterDetail letter = letters.get(position);
        viewHolder.letterTime.setText(letter.getCreatedTime());
        viewHolder.letterInfo.setText(letter.getContent());

        // 此处为头像
        GlideUtils.getInstance().loadCircleImage(context,
                letter.getCreatedUser().getLargeAvatar(),
                viewHolder.letterImg);
    }

    @Override
    public int getItemViewType(int position) {
        // The letter's code doubles as the view type; for example, a letter with code 1 is drawn
        // with the left layout.
        return letters.get(position).getCode();
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    class PrivateLetterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.letter_time)
        TextView letterTime;
        @BindView(R.id.letter_info)
        TextView letterInfo;
        @BindView(R.id.letter_img)
        ImageView letterImg;
        public PrivateLetterViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
