// Replacement for the Downloader library: what is known of a finished download.
package com.download.library

import java.io.File

class Extra(val url: String, val file: File?, val totalsLength: Long)
