/*
 * Implements the Intune MAM BlobStoreManagerSessionBehavior interface by forwarding each call
 * straight to the BlobStoreManager.Session it receives. The class holds no state, so one instance
 * can serve any number of sessions. Each method's return value and exceptions are those of the
 * matching Session call. TargetApi(30) marks it for Android API 30, where BlobStoreManager was
 * introduced.
 */
package blobstore;

import android.annotation.TargetApi;
import android.app.blob.BlobStoreManager;
import android.os.ParcelFileDescriptor;

import com.microsoft.intune.mam.client.blobstore.BlobStoreManagerSessionBehavior;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

@TargetApi(30)
public class SessionBehavior implements BlobStoreManagerSessionBehavior {
    public SessionBehavior() {
    }

    @Override
    public void abandon(BlobStoreManager.Session session) throws IOException {
        session.abandon();
    }

    @Override
    public void close(BlobStoreManager.Session session) throws IOException {
        session.close();
    }

    @Override
    public void commit(BlobStoreManager.Session session, Executor executor, Consumer<Integer> callback) throws IOException {
        // The commit result is not returned here; it arrives later as an Integer passed to the
        // callback on the given executor.
        session.commit(executor, callback);
    }

    @Override
    public long getSize(BlobStoreManager.Session session) throws IOException {
        return session.getSize();
    }

    @Override
    public boolean isPackageAccessAllowed(BlobStoreManager.Session session, String packageName, byte[] certificate) throws IOException {
        // Checks the grant made by allowPackageAccess for the same package name and certificate
        // pair.
        return session.isPackageAccessAllowed(packageName, certificate);
    }

    @Override
    public boolean isPublicAccessAllowed(BlobStoreManager.Session session) throws IOException {
        return session.isPublicAccessAllowed();
    }

    @Override
    public boolean isSameSignatureAccessAllowed(BlobStoreManager.Session session) throws IOException {
        return session.isSameSignatureAccessAllowed();
    }

    @Override
    public void allowPackageAccess(BlobStoreManager.Session session, String packageName, byte[] certificate) throws IOException {
        session.allowPackageAccess(packageName, certificate);
    }

    @Override
    public void allowPublicAccess(BlobStoreManager.Session session) throws IOException {
        session.allowPublicAccess();
    }

    @Override
    public void allowSameSignatureAccess(BlobStoreManager.Session session) throws IOException {
        session.allowSameSignatureAccess();
    }

    @Override
    public ParcelFileDescriptor openRead(BlobStoreManager.Session session) throws IOException {
        return session.openRead();
    }

    @Override
    public ParcelFileDescriptor openWrite(BlobStoreManager.Session session, long offsetBytes, long lengthBytes) throws IOException {
        // The returned descriptor gives write access starting at offsetBytes and covering
        // lengthBytes of the session's data.
        return session.openWrite(offsetBytes, lengthBytes);
    }
}
