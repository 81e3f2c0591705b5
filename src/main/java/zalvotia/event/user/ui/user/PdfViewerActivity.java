package zalvotia.event.user.ui.user;

import android.os.AsyncTask;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zalvotia.event.user.ui.base.BaseActivity;

/**
 * Shows a PDF fetched from url, with title shown in the header.
 */
public class PdfViewerActivity extends BaseActivity {
    String url;
    String title;
    PDFView pdfView;
    TextView tvTitle;

    @Override
    protected void afterViews() {
        tvTitle.setText(title);

        // The download runs off the main thread; the PDF is loaded on the main thread in
        // onPostExecute.
        new RetrievePDFfromUrl().execute(url);
    }

    void back() {
        onBackPressed();
    }

    class RetrievePDFfromUrl extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            // we are using inputstream
            // to get the PDF and setting/
            // displaying it to our pdf view.
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                // below is the step where we are
                // creating our connection.
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only HTTP 200 yields a stream. Any other status code, or an IOException, returns
                // null.
                if (urlConnection.getResponseCode() == 200) {
                    // response is success.
                    // we are getting input stream from url
                    // and storing it in our variable.
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }

            } catch (IOException e) {
                // this is the method
                // to handle errors.
                e.printStackTrace();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // after the execution of our async
            // task we are loading our pdf in our pdf view.
            pdfView.fromStream(inputStream).load();
        }
    }
}
