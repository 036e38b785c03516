/*
 * Shows one author's name, HTML-formatted biography and image. The author id comes from the
 * item_id argument, so instances are built through newInstance with that bundle. The view is
 * inflated in onCreateView and filled in onActivityCreated, once getView returns it.
 */
package com.beltenex.quotes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.ResourceUtils;
import com.beltenex.quotes.model.Author;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AuthorInfoFragment extends Fragment {
	
	public static AuthorInfoFragment newInstance(Bundle args) {
		AuthorInfoFragment fragment = new AuthorInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Bundle.getInt returns 0 when item_id is missing, so the arguments must carry the id to
		// load a real author.
		int authorId = getArguments().getInt("item_id");
		Author author = BQApp.getDatabase().getAuthor(authorId);

		View content = getView();
		((TextView) content.findViewById(R.id.author_info_name)).setText(author
				.getName());
		((TextView) content.findViewById(R.id.author_info_bio)).setText(Html
				.fromHtml(author.getBio()));

		ImageView image = (ImageView) content
				.findViewById(R.id.author_info_image);
		// The image loads asynchronously from a URL built from the author's image name.
		ImageLoader.getInstance().displayImage(
				ResourceUtils.authorImageUrl(author.getImage()), image);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_authors_list_info, container, false);
	}

}
