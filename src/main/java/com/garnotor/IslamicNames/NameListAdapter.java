/*
 * Binds "_"-separated name entries to numbered list rows with an alternating background. The text
 * size and colour are read once from default shared preferences in the constructor. getView
 * inflates a row only when no recycled view is offered, and caches its name text and layout in a
 * Holder stored as the view's tag.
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

public class NameListAdapter extends BaseAdapter{


	ArrayList<String> namesList;
	int size=18,color=Color.WHITE;
	Context context;
	public NameListAdapter(Context context ,ArrayList<String> namesList){

		SharedPreferences sPrefrence = PreferenceManager.getDefaultSharedPreferences(context);
		color=sPrefrence.getInt(Constants.KEY_TEXT_COLOR_PREF, Color.WHITE);
		// The size is kept as a string preference, so a value that is not an integer throws
		// NumberFormatException here.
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
		TextView txtName,txtMeaning;
		ImageView imageDetail;
		LinearLayout layout;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null)
		{
			holder= new Holder();
			LayoutInflater li= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.list_content2, parent, false);				
			holder.txtName=(TextView)convertView.findViewById(R.id.textName);
			holder.layout =(LinearLayout)convertView.findViewById(R.id.lLayout);
			convertView.setTag(holder);

		}
		else
		{
			holder=(Holder)convertView.getTag();
		} 
		try{			

			// Even positions use name_bg1 and odd ones name_bg2. For example, position 4 gets
			// name_bg1 and the label "5. " followed by the name.
			if(position%2==0){
				holder.layout.setBackgroundResource(R.drawable.name_bg1);
			}
			else{
				holder.layout.setBackgroundResource(R.drawable.name_bg2);
			}
			// entries are "_"-separated with the name first
			String []arrNames= namesList.get(position).split("_");			
			String individuals= arrNames[0];
			holder.txtName.setText((position+1)+". "+ individuals);
			holder.txtName.setTextSize(size);
			holder.txtName.setTextColor(color);

		}
		catch(Exception ex){
			// Any failure while filling the row is only printed, and the partly filled row is
			// still returned.
			ex.printStackTrace();
		}

		return convertView;
	}
}
