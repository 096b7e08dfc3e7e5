/*
 * Lists the user's notes with their content, the source lesson title and the creation time.
 * Tapping the lesson title records an analytics event and opens TeletextDetailActivity on that
 * course and lesson. setNotes replaces the list by reference, while addNotes and clearNotes change
 * the current list in place and redraw.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.NoteBean;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NoteBean.NotesBean> notes = new ArrayList<>();
    private Context context;
    private String fromFormat;

    public NoteAdapter(Context context) {
        this.context = context;
        Resources resources = this.context.getResources();
        // A format string with one placeholder, filled with the lesson title for each row.
        fromFormat = resources.getString(R.string.from);
    }

    public void setNotes(List<NoteBean.NotesBean> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    public void addNotes(List<NoteBean.NotesBean> notes) {
        this.notes.addAll(notes);
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place, so a list passed to setNotes is emptied as well.
     */
    public void clearNotes() {
        this.notes.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_add, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No empty-list guard is needed, because position is always below getItemCount.
        NoteBean.NotesBean notesBean = notes.get(position);
        bindView(notesBean, holder);
    }

    private void bindView(final NoteBean.NotesBean notesBean, RecyclerView.ViewHolder holder) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        viewHolder.content.setText(notesBean.getContent());
        String s_fromFormat = String.format(fromFormat, notesBean.getLessonTitle());
        viewHolder.lessonTitle.setText(s_fromFormat);
        viewHolder.createdTime.setText(notesBean.getCreatedTime());
        // Only the lesson title is clickable, not the whole row. The listener captures this row's
        // bean and is replaced on each bind.
        viewHolder.lessonTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "my_note_ks");
                // The intent is built with the application context and started from the adapter's
                // context.
                Intent intent = new Intent(context.getApplicationContext(), TeletextDetailActivity.class);
                intent.putExtra("courseId", notesBean.getCourseId());
                intent.putExtra("lessonId", notesBean.getLessonId());
                // "course" maps to type 0 and "column" maps to 1. Any other target type sends no
                // "type" extra, and a null target type makes equals throw.
                if (notesBean.getTargetType().equals("course")) intent.putExtra("type", 0);
                else if (notesBean.getTargetType().equals("column")) intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }


    /**
     * An inner class holding the row's three text views.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView content, lessonTitle, createdTime;

        public NoteViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.add_content);
            lessonTitle = itemView.findViewById(R.id.title);
            createdTime = itemView.findViewById(R.id.time);
        }
    }
}
