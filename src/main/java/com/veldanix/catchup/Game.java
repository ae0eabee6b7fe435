/*
 * Game activity built on the shared Application base. It supplies the values the base leaves to
 * subclasses: the Google Services identifier from a string resource, the icon resource, the
 * display name and the purchasable product list. The view, activity-result and save-state
 * overrides only call the base versions.
 */
package com.veldanix.catchup;

import android.content.Intent;
import android.os.Bundle;

import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.purchase.Product;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Game extends Application
{
	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		return super.onCreateView();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getGoogleServicesID()
	{
		// Application's constructor stores this object as the singleton, so sharedInstance() here
		// is this Game; the value is read from the google string resource.
		return Application.sharedInstance().getResources().getString(R.string.google);
	}

	@Override
	public int getGoogleServicesIconID()
	{
		return R.drawable.icon;
	}

	@Override
	public String getApplicationName()
	{
		return "Catch Up";
	}
	
	@Override
	public ArrayList<Product> getProducts()
	{
		// Each call builds a new list of 12 products in a fixed order: one ad item, eight
		// character items and three currency items.
		ArrayList<Product> products = new ArrayList<Product>();
		products.add(new Product(".remove.ad"));

		products.add(new Product(".characters.4001"));
		products.add(new Product(".characters.4002"));
		products.add(new Product(".characters.4003"));
		products.add(new Product(".characters.4004"));
		products.add(new Product(".characters.4005"));
		products.add(new Product(".characters.4006"));
		products.add(new Product(".characters.4007"));
		products.add(new Product(".characters.4008"));

		products.add(new Product(".currency.2000"));
		products.add(new Product(".currency.5000"));
		products.add(new Product(".currency.9000"));
		return products;
	}
}
