// Stands in for Media3's private AtomicFile.AtomicFileOutputStream: a file output stream that syncs before it closes.
package z1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class a_2 extends FileOutputStream {
    public a_2(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public void close() throws IOException {
        flush();
        getFD().sync();
        super.close();
    }
}
