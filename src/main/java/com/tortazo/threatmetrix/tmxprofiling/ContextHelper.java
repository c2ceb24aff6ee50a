package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.annotation.Nonnull;

public class ContextHelper {

	@Nonnull
	public final Context context;

	public ContextHelper(@Nonnull final Context context) {
		this.context = context;
	}

	public String getPackageName() {
		return this.context.getPackageName();
	}
	public FileOutputStream openOutputFile(@Nonnull final String fileName) throws FileNotFoundException {
		// Context.MODE_PRIVATE: only this app can read the file, and an existing file is
		// overwritten.
		return this.context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
