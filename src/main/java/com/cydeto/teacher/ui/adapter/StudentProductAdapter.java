/*
 * Lists a student's products, each as one line of text: the product name followed by its status in
 * a second color. onBindViewHolder builds a SpannableString per row and sets it on the holder's
 * single text view.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Product;

import java.util.List;

public class StudentProductAdapter extends RecyclerView.Adapter<StudentProductAdapter.ProductViewHolder> {
    private List<Product> products;

    public StudentProductAdapter(List<Product> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_student_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder productViewHolder, int i) {
        // The single space separates the name from the status, and the span offsets below depend
        // on it being exactly one character.
        SpannableString spannableString = new SpannableString(products.get(i).productName + " " + products.get(i).statusDesc);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, products.get(i).productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span starts one past the name to skip the space. For name "Math" and status
        // "Paid" the text is "Math Paid"; #333333 covers indices 0 to 4 and #0080ff covers 5 to 9.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), products.get(i).productName.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        productViewHolder.tv_product_name.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
