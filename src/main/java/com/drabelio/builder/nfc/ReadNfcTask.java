/*
 * Reads an electronic passport chip over IsoDep on a background thread and returns its data as a
 * string map. It opens a session, runs preDoBac and then doBac with the supplied key, and reads
 * DG1 (MRZ fields), DG2 (face image) and DG11 (names). Failures in the first five steps record the
 * step, send an error status and abort with null. A DG11 failure is ignored. Progress and results
 * reach the caller through ReadCallback status codes, and timings go to the ReportContext.
 */
package com.drabelio.builder.nfc;

import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.util.Base64;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.drabelio.builder.biometric.DataGroupEntry;
import com.drabelio.builder.biometric.FaceImageInfo;
import com.drabelio.builder.card.ApduResponse;
import com.drabelio.builder.card.CardException;
import com.drabelio.builder.card.SessionLogger;
import com.drabelio.builder.image.ImageData;
import com.drabelio.builder.lds.Dg11File;
import com.drabelio.builder.lds.Dg1File;
import com.drabelio.builder.lds.Dg2File;
import com.drabelio.builder.lds.MrzData;
import com.drabelio.builder.passport.AuthException;
import com.drabelio.builder.passport.MrzKey;
import com.drabelio.builder.passport.PassportSession;
import com.drabelio.builder.report.ReportContext;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReadNfcTask extends AsyncTask<Object, Integer, HashMap<String, String>> {

	private IsoDep isoDep;
	private MrzKey bacKey;
	private ReadCallback callback;
	private ReportContext reporter;
	long startTime; //nfc 读卡开始时间 
	long endTime; //nfc 读卡结束时间

	public ReadNfcTask(IsoDep isoDep, MrzKey bacKey,
			ReportContext reporter, ReadCallback callback) {
		this.isoDep = isoDep;
		this.bacKey = bacKey;
		this.reporter = reporter;
		this.callback = callback;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Every publishProgress call reports the same status 2, so the percentage passed in has no
		// effect.
		callback.onStatus(2, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onStatus(1, null);
		// onPostExecute subtracts this start time to get the total duration it reports.
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onPostExecute(HashMap infos) {
		super.onPostExecute(infos);
		endTime = System.currentTimeMillis();
		// A null result means a step failed and handleError already sent a status, so neither the
		// success callback nor the finish record happens.
		if (infos != null) {
			callback.onStatus(3, infos);
			reporter.recordFinish("SUCCESS", endTime - startTime);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected HashMap<String, String> doInBackground(Object... params) {
		// Runs on the worker thread, so the callback.onStatus calls made from handleError also run
		// here, not on the UI thread.
		return readPassport();
	}

	private void readDg2(PassportSession session, HashMap<String, String> infos) throws CardException, IOException {
		long start = System.currentTimeMillis();
		dg2File = new Dg2File(session.readFile((short) 0x0102));
		List<DataGroupEntry> entries = dg2File.getFaceInfos();
		List<FaceImageInfo> imagesInfo = new ArrayList<FaceImageInfo>();
		for (DataGroupEntry entry : entries) {
			imagesInfo.addAll(entry.getFaceImageInfos());
		}
		// Only the first face image across all DG2 entries is used. With none, FACE_IMAGE is left
		// out and nothing is reported.
		if(!imagesInfo.isEmpty()){
			ImageData img = imagesInfo.get(0);
			InputStream fi = img.getImageInputStream();
			byte[] face = new byte[fi.available()];
			fi.read(face);
			// NO_WRAP keeps the Base64 text on one line with no line breaks.
			infos.put("FACE_IMAGE", Base64.encodeToString(face, Base64.NO_WRAP));
			long end = System.currentTimeMillis();
			String mimeType = img.mimeType;
			// The DG2 report is written only when a record service is set.
			if (reporter.recordService != null) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("step", "recordDG2");
				params.put("mimeType", mimeType);
				params.put("timeCost", (end - start) + "ms");
				params.put("ekycId", reporter.ekycId);
				reporter.recordService.write("readingNFC", params);
			}
		}
	}
	
	
	/**
	 * The failure is recorded under the step tag first. A lost connection then sends status 1, the
	 * same code as the start, an AuthException sends 2002, and any other error sends 2003.
	 */
	private void handleError(PassportSession session, Exception ex, String tag) {
		reporter.recordStepResult(tag, ex.getMessage(), 0L);
		if (session.isConnectionLost(ex)) {
			BioLog.d("ReadNFCTask", "checkException: isConnectionLost..");
			callback.onStatus(1, null);
		} else if (ex instanceof AuthException) {
			callback.onStatus(2002, null);
		} else {
			callback.onStatus(2003, null);
		}
	}
	private Dg1File dg1File;
	private Dg2File dg2File;
	private Dg11File dg11File;
	
	private HashMap<String, String> readPassport() {
		
		HashMap<String, String> infos = new HashMap<String, String>();
		
		PassportSession session = new PassportSession(new SessionLogger(isoDep));
		publishProgress(5);

		
		// The order is fixed: the session must be opened and BAC run before any file can be read.
		// Each step returns null at once on failure.
		try {
			session.openSession();
			reporter.recordStep("openSession");
		} catch (Exception ex) {
			ex.printStackTrace();
			handleError(session,ex,"openSession");
			return null;
		}

		publishProgress(20);
		try {
			session.preDoBac();
			reporter.recordStep("preDoBAC");
		} catch (Exception ex) {
			ex.printStackTrace();
			handleError(session,ex,"preDoBAC");
			return null;
		}

		try {
			session.doBac(bacKey);
			reporter.recordStep("doBAC");
		}catch (Exception ex) {
			ex.printStackTrace();
			handleError(session,ex,"doBAC");
			return null;
		}
		
		//read DG1 (01 01)
		try {
			long start = System.currentTimeMillis();
			ApduResponse res = session.readFile((short) 0x0101);
			dg1File = new Dg1File(res);
			
			MrzData mrz = dg1File.mrzInfo;
			infos.put("ISSUING_STATE", mrz.issuingState); // 3 字母国家的代码
			infos.put("DATE_OF_EXPIRY", mrz.dateOfExpiry); // 有效期
			infos.put("DATE_OF_BIRTH", mrz.dateOfBirth); // 生日
			infos.put("DOCUMENT_NUMBER", mrz.documentNumber);
			// Keeps only the first character of the gender's string form, e.g. "MALE" becomes "M".
			infos.put("GENDER", String.valueOf(mrz.gender.toString().charAt(0))); //性别(M Ｆ U) 
			if (mrz.lastName != null) {
				infos.put("LAST_NAME", mrz.lastName); //姓
			}
			if (mrz.firstName != null) {
				// MRZ fillers become spaces, e.g. "ANNA<MARIA<<" becomes "ANNA MARIA".
				String firstName = mrz.firstName.replace("<", " ").trim();
				infos.put("FIRST_NAME", firstName); //名字
			}
			
			long end = System.currentTimeMillis();
			reporter.recordStepResult("readDG1", null, end-start);
		} catch (Exception ex) {
			ex.printStackTrace();
			handleError(session,ex,"readDG1");
			return null;
		}
		
		//read DG2 (01 02)
		try {
			readDg2(session, infos);
		} catch (Exception ex) {
			ex.printStackTrace();
			handleError(session,ex,"readDG2");
			return null;
		}
		
		//read DG11 (01 0b), optional
		try {
			long start = System.currentTimeMillis();
			ApduResponse res = session.readFile((short) 0x010B);
			dg11File = new Dg11File(res);
			// Names are only taken from DG11 when it holds at least one tag.
			if(dg11File.getTagCount() >0){
				String fname = dg11File.nameOfHolder;
				BioLog.d("ReadNFCTask", "dg11File.getNameOfHolder(): " + fname);
				infos.put("FULL_NAME", fname);

				// Names from DG11 are used only when DG1 gave no first name.
				if (dg11File.getOtherNames().size() > 0 && infos.get("FIRST_NAME") == null) {
					// name is in the form LAST<<FIRST
					String name = dg11File.getOtherNames().get(0);
					int i = name.indexOf("<<");
					// i > 0 needs a non-empty surname before "<<", so "<<ANNA" is skipped.
					// "SMITH<<ANNA" gives LAST_NAME "SMITH", FIRST_NAME "ANNA" and NAME "SMITH
					// ANNA". The first-name part is not cleaned of fillers.
					if (i > 0) {
						String lastName = cleanName(name.substring(0, i));
						String firstName = name.substring(i + 2);
						infos.put("FIRST_NAME", firstName);
						infos.put("LAST_NAME", lastName);
						infos.put("NAME", MessageFormat.format("{0} {1}", lastName, firstName));
					}
				}
				long end = System.currentTimeMillis();
				if (reporter.recordService != null) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("step", "recordDG11");
					params.put("fullName", fname);
					params.put("timeCost", (end - start) + "ms");
					params.put("ekycId", reporter.ekycId);
					reporter.recordService.write("readingNFC", params);
				}
			}
		} catch (Exception ex) {
			// The exception is only printed, so DG1 and DG2 data are still returned and no error
			// status is sent.
			ex.printStackTrace();
		}
		
		return infos;
	}


	// replaces the MRZ filler '<' with spaces
	private static String cleanName(String value) {
		// Trimming both before and after the replacement removes spaces that come from trailing
		// fillers, e.g. "SMITH<JONES<" becomes "SMITH JONES".
		value = value.trim();
		byte[] bb = value.getBytes();
		for (int i = 0; i < bb.length; i++) {
			if (bb[i] == '<') {
				bb[i] = ' ';
			}
		}
		value = new String(bb);
		value = value.trim();
		return value;
	}
}
