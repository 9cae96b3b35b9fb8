/*
 * Binds a list of "_"-separated favourite entries to rows showing a numbered name, an alternating
 * background and a male or female icon. The text size and colour come from default shared
 * preferences and are read once in the constructor, so later changes reach the rows only through a
 * new adapter. getView inflates a row only when no recycled view is offered, and caches its child
 * views in a Holder stored as the view's tag.
 */
package com.garnotor.IslamicNames;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnotor.IslamicNames.Util.Constants;

import java.util.ArrayList;

public class FavListAdapter extends BaseAdapter{
	ArrayList<String> namesList;
	int size=18,color=Color.WHITE;
	Context context;

	public FavListAdapter(Context context ,ArrayList<String> namesList){

		SharedPreferences sPrefrence = PreferenceManager.getDefaultSharedPreferences(context);
		color=sPrefrence.getInt(Constants.KEY_TEXT_COLOR_PREF, Color.WHITE);
		// The size preference is stored as a string and parsed here, so a non-numeric value throws
		// NumberFormatException out of the constructor.
		size=Integer.parseInt(sPrefrence.getString(Constants.KEY_TEXT_SIZE_PREF, "18"));
		this.namesList=	namesList;
		this.context= context;

	}

	@Override
	public int getCount() {		
		return namesList.size();
	}

	@Override
	public Object getItem(int position) {		
		return namesList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	class Holder
	{
		TextView txtName;
		ImageView imageDetail;
		LinearLayout layout;
		ImageView imageGender;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null)
		{
			holder= new Holder();
			LayoutInflater li= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.list_content_fav, parent, false);				
			holder.txtName=(TextView)convertView.findViewById(R.id.textName);
			holder.layout =(LinearLayout)convertView.findViewById(R.id.lLayout);
			holder.imageGender= (ImageView)convertView.findViewById(R.id.imageGender);
			convertView.setTag(holder);

		}
		else
		{
			holder=(Holder)convertView.getTag();			
		} 
		try{			

			// Even positions get name_bg1 and odd ones name_bg2, giving alternating stripes. The
			// shown number is position + 1, so position 0 reads "1. " followed by the name.
			if(position%2==0){
				holder.layout.setBackgroundResource(R.drawable.name_bg1);
			}
			else{
				holder.layout.setBackgroundResource(R.drawable.name_bg2);
			}
			// entries are "_"-separated: the name first, the gender code (1 male, 2 female) third
			String []arrNames= namesList.get(position).split("_");			
			String individuals= arrNames[0];
			holder.txtName.setText((position+1)+". "+ individuals);
			holder.txtName.setTextSize(size);
			holder.txtName.setTextColor(color);

			// An entry with fewer than three parts, or a non-numeric third part, throws here and
			// is caught below, which leaves the name set but the icon unchanged. A recycled row
			// likewise keeps its earlier icon for codes other than 1 or 2.
			if(Integer.parseInt(arrNames[2])==1){
				holder.imageGender.setImageResource(R.drawable.male_icon);
			}
			else if(Integer.parseInt(arrNames[2])==2){
				holder.imageGender.setImageResource(R.drawable.female_icon);
			}

		}
		catch(Exception ex){
			ex.printStackTrace();
		}

		return convertView;
	}
}
