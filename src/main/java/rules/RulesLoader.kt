/*
 * Loads rules delivered as a zip stream. It copies the stream to a temporary zip file for
 * cacheName, extracts that file entry by entry into a temporary directory, reads the extracted
 * rules.json as text, stores the text through the shared cache service under rulesFileName and
 * cacheName, then deletes the temporary directory. The steps must run in this order, because
 * extraction reads the file written by the copy step. Any failure up to reading rules.json returns
 * a RulesResult with a null payload and its own status. A failed cache write is only logged.
 */
package rules

import androidx.activity.e0_2
import cache.CacheEntry
import expiry.CacheExpiry
import files.FileUtils
import helper.RulesZipProcessingHelper
import logging.Log
import services.ServiceProvider
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.HashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Extracts a zipped rules payload into a temporary directory, reads its rules.json and caches it.
 */
class RulesLoader {
    /**
     * Serves both as the log source argument and as the key passed to the cache service.
     */
    val rulesFileName: String
    val cacheFileService: RulesZipProcessingHelper

    /**
     * Throws IllegalArgumentException if e0_2.G returns true for the fixed name. Otherwise both
     * fields are set.
     */
    init {
        val helper = RulesZipProcessingHelper()
        if (e0_2.G("config.rules")) {
            throw IllegalArgumentException("Name cannot be null or empty")
        }
        rulesFileName = "config.rules"
        cacheFileService = helper
    }

    /**
     * Stores the zip stream in a temporary directory, extracts it, reads rules.json and caches its content.
     */
    fun loadRules(
        cacheName: String,
        zipInputStream: InputStream?,
        appInfo: HashMap<Any?, Any?>
    ): RulesResult {
        // A null stream ends the call early with NO_DATA, before any file is touched.
        if (zipInputStream == null) {
            Log.debug(
                "RulesLoader",
                rulesFileName,
                "Zip content stream is null"
            )
            return RulesResult(
                rulesPayload = null,
                status = RulesResult.Status.NO_DATA
            )
        }

        // If e0_2.G returns true for cacheName, no directory is tried and the result is
        // CANNOT_CREATE_TEMP_DIR. A directory that already exists counts as success, so a repeated
        // cacheName reuses it.
        val tempDirCreated = if (e0_2.G(cacheName)) {
            false
        } else {
            val cacheDir = RulesZipProcessingHelper.temporaryDirectory(cacheName)
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                true
            } else {
                Log.debug(
                    "MobileCore",
                    "RulesZipProcessingHelper",
                    "Cannot access application cache directory to create temp dir."
                )
                false
            }
        }
        if (!tempDirCreated) {
            Log.debug(
                "RulesLoader",
                rulesFileName,
                "Cannot access application cache directory to create temp dir."
            )
            return RulesResult(
                rulesPayload = null,
                status = RulesResult.Status.CANNOT_CREATE_TEMP_DIR
            )
        }

        // Copies the whole input stream into the temporary zip file. Extraction below reads that
        // file, not the stream.
        val zipStored = if (e0_2.G(cacheName)) {
            false
        } else if (FileUtils.writeStreamToFile(RulesZipProcessingHelper.temporaryZipFile(cacheName), zipInputStream)) {
            true
        } else {
            Log.debug(
                "MobileCore",
                "RulesZipProcessingHelper",
                "Cannot read response content into temp dir."
            )
            false
        }
        if (!zipStored) {
            Log.debug(
                "RulesLoader",
                rulesFileName,
                "Cannot read response content into temp dir."
            )
            return RulesResult(
                rulesPayload = null,
                status = RulesResult.Status.CANNOT_STORE_IN_TEMP_DIR
            )
        }

        // Stays null on any extraction or read failure, which the check after this block turns
        // into ZIP_EXTRACTION_FAILED.
        var configContent: String? = null

        if (!e0_2.G(cacheName)) {
            val unzipDir = RulesZipProcessingHelper.temporaryDirectory(cacheName)
            val zipFile = RulesZipProcessingHelper.temporaryZipFile(cacheName)
            val outputDirectoryPath = unzipDir.path
            val outputDirectory = File(outputDirectoryPath)
            var extracted = false

            // Extraction is skipped, leaving extracted false, when the directory neither exists
            // nor can be created with mkdir.
            if (!outputDirectory.exists() && !outputDirectory.mkdir()) {
                Log.debug(
                    "MobileCore",
                    "FileUtils",
                    "Could not create the output directory $outputDirectoryPath"
                )
            } else {
                try {
                    // use closes the zip stream on every exit, including each return@use false. An
                    // exception thrown inside is caught below and also leaves extracted false.
                    extracted = ZipInputStream(FileInputStream(zipFile)).use { zipStream ->
                        var entry: ZipEntry? = zipStream.nextEntry
                        val outputFolderCanonicalPath = outputDirectory.canonicalPath
                        // An archive with no first entry is treated as invalid.
                        if (entry == null) {
                            Log.debug(
                                "MobileCore",
                                "FileUtils",
                                "Zip file was invalid"
                            )
                            return@use false
                        }
                        var entryProcessed = true
                        var allEntriesProcessed = true
                        // The loop stops at the first entry that fails to be written or created,
                        // and allEntriesProcessed carries that failure into the result.
                        while (entry != null && entryProcessed) {
                            // Example: with output /c/tmp, the entry ../x resolves to /c/x, and
                            // /c/x/ does not start with /c/tmp/, so the whole extraction fails.
                            // The separator added to both sides also keeps a sibling such as
                            // /c/tmp2 from matching /c/tmp.
                            val newZipEntryFile = File(outputDirectoryPath + File.separator + entry.name)
                            // Reject entries that would be written outside the output directory
                            if (!(newZipEntryFile.canonicalPath + File.separator).startsWith(outputFolderCanonicalPath + File.separator)) {
                                Log.debug(
                                    "MobileCore",
                                    "FileUtils",
                                    "The zip file contained an invalid path. Verify that your zip file is formatted correctly and has not been tampered with."
                                )
                                return@use false
                            }
                            // A directory entry only needs its folder to exist. A file entry also
                            // needs its parent created, since the archive may hold no separate
                            // entry for that folder.
                            if (entry.isDirectory) {
                                entryProcessed = newZipEntryFile.exists() || newZipEntryFile.mkdirs()
                            } else {
                                val parentFile = newZipEntryFile.parentFile
                                if (parentFile == null || !parentFile.exists() && !parentFile.mkdirs()) {
                                    Log.debug(
                                        "MobileCore",
                                        "FileUtils",
                                        "Could not extract the file " + newZipEntryFile.absolutePath
                                    )
                                    return@use false
                                }
                                // The zip stream is positioned at this entry, so writing reads
                                // only this entry's bytes before the stream reports its end.
                                entryProcessed = FileUtils.writeStreamToFile(newZipEntryFile, zipStream)
                            }
                            allEntriesProcessed = allEntriesProcessed && entryProcessed
                            zipStream.closeEntry()
                            entry = zipStream.nextEntry
                        }
                        zipStream.closeEntry()
                        allEntriesProcessed
                    }
                } catch (e: Exception) {
                    Log.debug(
                        "MobileCore",
                        "FileUtils",
                        "Extraction failed - $e"
                    )
                }
            }

            if (!extracted) {
                Log.debug(
                    "MobileCore",
                    "RulesZipProcessingHelper",
                    "Failed to extract rules response zip into temp dir."
                )
            } else {
                // Only rules.json at the top of the extracted directory is read, and other
                // extracted files are ignored.
                val cachedRules = File("${unzipDir.path}${File.separator}rules.json")

                if (!cachedRules.exists()) {
                    Log.debug(
                        "MobileCore",
                        "RulesZipProcessingHelper",
                        "Extract rules directory does not contain a rules.json file."
                    )
                } else {
                    // e0_2.Q turns the file stream into the content string. A null result or an
                    // IOException leaves configContent null.
                    configContent = try {
                        FileInputStream(cachedRules).use { rulesInputStream ->
                            val content: String? = e0_2.Q(rulesInputStream)
                            if (content == null) {
                                Log.debug(
                                    "MobileCore",
                                    "RulesZipProcessingHelper",
                                    "Null content from rules.json file."
                                )
                            }
                            content
                        }
                    } catch (e: IOException) {
                        Log.debug(
                            "MobileCore",
                            "RulesZipProcessingHelper",
                            "Exception while processing rules from source %s",
                            cacheName
                        )
                        null
                    }
                }
            }
        }

        if (configContent == null) {
            Log.debug(
                "RulesLoader",
                rulesFileName,
                "Failed to extract rules response zip into temp dir."
            )
            return RulesResult(
                rulesPayload = null,
                status = RulesResult.Status.ZIP_EXTRACTION_FAILED
            )
        }

        // The text is re-encoded as UTF-8 bytes so the cache entry holds a stream, with a null
        // Date given to CacheExpiry and appInfo attached.
        val stream = ByteArrayInputStream(configContent.toByteArray(StandardCharsets.UTF_8))
        val cacheEntry = CacheEntry(
            stream,
            CacheExpiry(null as Date?),
            appInfo
        )

        // The method still returns SUCCESS with the payload when this write fails.
        if (!ServiceProvider.Holder.instance.cacheService.set(cacheEntry, rulesFileName, cacheName)) {
            Log.debug(
                "RulesLoader",
                rulesFileName,
                "Could not cache rules from source %s",
                cacheName
            )
        }

        // The temporary directory is deleted only on this path, so the earlier returns leave it in
        // place.
        if (!e0_2.G(cacheName)) {
            FileUtils.deleteFile(RulesZipProcessingHelper.temporaryDirectory(cacheName), true)
        }

        // The payload is the rules.json text itself, not the cached stream.
        return RulesResult(
            rulesPayload = configContent,
            status = RulesResult.Status.SUCCESS
        )
    }
}
