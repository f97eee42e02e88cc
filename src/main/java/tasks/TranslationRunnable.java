package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import model.TranslationRequest;
import model.WordTranslation;
import translator.callbacks.TranslationRepository;

/**
 * Kind 0 runs the online job on its executor: translates the query and posts kind 1 to the main
 * thread, with a null request when the service fails. Kind 1 shows the request on the screen,
 * unless a newer job has shut this one's executor down or the screen is gone, and ends the job.
 */
public final class TranslationRunnable implements Runnable {
    public final TranslationRepository job;
    public final int kind;
    public TranslationRequest request;

    public TranslationRunnable(TranslationRepository job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The result runnable is made before the try, so it is posted even when translate
                // throws. Its request then stays null.
                TranslationRunnable show = new TranslationRunnable(job, 1);
                try {
                    TranslationRepository.Result result = TranslationRepository.translate(job.query, job.langCode1, job.langCode2);
                    if (result != null) {
                        ArrayList<WordTranslation> words = new ArrayList<>();
                        for (String word : result.words) {
                            words.add(new WordTranslation(job.langCode1, job.langCode2, job.query, word, false));
                        }
                        // request is set only for a non-null result, so a failed call reaches the
                        // screen as null.
                        show.request = new TranslationRequest(job.langCode1, job.langCode2, job.query, result.translation, words);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted on every path, so the main-thread step always runs and shuts the executor
                // down.
                new Handler(Looper.getMainLooper()).post(show);
                return;
            default:
                if (!job.executor.isShutdown() && job.fragment.isAdded()) {
                    job.fragment.showTranslation(this.request);
                }
                // This step runs on the main thread, not on the executor, so the shutdown doesn't
                // wait on itself. It also lets the single worker thread end.
                job.executor.shutdown();
                return;
        }
    }
}
