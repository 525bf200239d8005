package com.bralevo.game.download

import com.bralevo.unified.utils.Logger

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

object ZipUtils {
	suspend fun unpackZipObservable(file: File, destinationPath: File, sink: SinkHelper? = null) {
		// The list file is opened before unpacking, so it exists even if the archive is missing.
		sink?.onStart()
		unpackZip(file, destinationPath, sink)
	}

	private suspend fun unpackZip(zipFile: ZipFile, destinationPath: File, sink: SinkHelper? = null) {
        // Runs on the IO dispatcher with a fresh Job, so cancelling the caller's job does not
        // reach this block.
        withContext(Dispatchers.IO + Job()) {
            val buffer = ByteArray(1024)
            try {
                // create output directory if necessary
                if (!destinationPath.exists()){
                    // Missing parent folders are created as well.
                    destinationPath.mkdirs()
                }
                // get the zip file content
                // get the zipped file list entry
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val zipEntryFilePath = File(destinationPath, entry.name)
                    if (Logger.isLoggableLevel(Logger.INFO)) {
                        // The path string is built only when INFO is logged and then discarded.
                        zipEntryFilePath.absoluteFile.toString()
                    }

                    // reject entries that resolve outside of the destination directory
                    val destinationCanonicalPath = destinationPath.canonicalPath
                    // Canonical paths resolve ".." and symbolic links before the containment
                    // check.
                    val entryCanonicalPath = zipEntryFilePath.canonicalPath
                    if (entryCanonicalPath != destinationCanonicalPath &&
                            !entryCanonicalPath.startsWith(destinationCanonicalPath.trimEnd(File.separatorChar) + File.separator)) {
                        // One bad entry aborts the whole unpack; files already written stay on
                        // disk and in the list.
                        throw SecurityException(
                                "Found Zip Path Traversal Vulnerability with:" + "destinationPath: " +
                                        destinationPath.canonicalPath + "zipEntryFilePath: " + zipEntryFilePath
                                                .canonicalPath
                        )
                    }

                    if (entry.isDirectory) {
                        zipEntryFilePath.mkdirs()
                        continue
                    }
                    zipEntryFilePath.parentFile?.mkdirs()
                    FileOutputStream(zipEntryFilePath).use { fileOutputStream ->
                        zipFile.getInputStream(entry).use { inputStream ->
                            var r = inputStream.read(buffer)
                            // read returns -1 at end of stream; a zero-length read also ends the copy.
                            while (r > 0) {
                                fileOutputStream.write(buffer, 0, r)
                                r = inputStream.read(buffer)
                            }
                        }
                    }
                    // Streams are closed whether or not the copy succeeds.
                    // record the unpacked file
                    sink?.onNext(zipEntryFilePath)
                }
                // Reached only when every entry succeeded.
                sink?.onComplete()
            } catch (ioe: IOException) {
                // IO and path errors close the list and reach the caller, so a failed unpack is
                // not taken for a good one.
                sink?.onError(ioe)
                ioe.printStackTrace()
                throw ioe
            } catch (ioe: SecurityException) {
                sink?.onError(ioe)
                ioe.printStackTrace()
                throw ioe
            } finally {
                zipFile.close()
            }
        }
	}

	suspend fun unpackZip(zipFile: File, destinationPath: File, sink: SinkHelper? = null) {
		try {
			// The ZipFile constructor opens the archive here, before switching to the IO
			// dispatcher.
			val zipFile = ZipFile(zipFile)
			unpackZip(zipFile, destinationPath, sink)
		} catch (e: FileNotFoundException) {
			// missing archive: nothing to unpack; a file the unpack cannot write fails it
			sink?.onError(e)
			if (zipFile.exists()) throw e
			Logger
		} catch (e: IOException) {
			sink?.onError(e)
			throw e
		}
	}
}
