/*
 * Shows a draggable bus icon on top of other apps while the service runs, and opens
 * BusHireActivity when the icon is tapped. onCreate inflates the bubble and adds it to the window
 * manager. onStartCommand then stores the quote code from the starting intent, and the tap handler
 * reads that code only when the tap happens. A tap launches the payment confirmation screen with
 * the code and stops the service, and onDestroy removes the bubble.
 */
package `in`.redbus.busHire.srp.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import `in`.redbus.busHire.BusHireActivity
import `in`.redbus.busHire.R

class GPSTrackingService : Service() {

    private var busBubble: View? = null
    private var windowManager: WindowManager? = null
    /**
     * Stays empty if the starting intent is null or lacks the extra.
     */
    private var quoteCode: String = ""
    private var handler: Handler? = null

    init {
        handler = Handler()
    }

    private fun createBusBubble() {
        val inflater = LayoutInflater.from(this)
        busBubble = inflater.inflate(R.layout.gps_tracking_bubble_layout, null)

        // Android O and later accept only TYPE_APPLICATION_OVERLAY for overlays. Older versions
        // use TYPE_PHONE.
        val LAYOUT_FLAG = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else -> WindowManager.LayoutParams.TYPE_PHONE
        }
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            LAYOUT_FLAG,
            149684617,
            PixelFormat.TRANSPARENT
        ).apply {
            // With BOTTOM and END gravity, x and y measure from the right and bottom edges, so y =
            // 100 places the bubble 100 pixels above the bottom.
            gravity = Gravity.BOTTOM or Gravity.END
            this.x = 0
            this.y = 100
        }

        // add a floating bubble icon in window
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager!!.addView(busBubble, layoutParams)

        // set on touch listener
        (busBubble?.findViewById<View>(R.id.bus_bubble_container) as ConstraintLayout).setOnTouchListener(
            object : View.OnTouchListener {
                private var initialX = 0
                private var initialY = 0
                private var initialTouchX = 0f
                private var initialTouchY = 0f
                // Lets ACTION_UP tell a tap apart from the end of a drag.
                private var lastAction = 0

                override fun onTouch(v: View, event: MotionEvent): Boolean {

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            initialX = layoutParams.x
                            initialY = layoutParams.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            lastAction = event.action
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            // Only a DOWN followed directly by an UP counts as a tap. Any MOVE in
                            // between makes the gesture a drag, which launches nothing.
                            if (lastAction == MotionEvent.ACTION_DOWN) {
                                val intent = Intent(
                                    applicationContext,
                                    BusHireActivity::class.java
                                ).apply {
                                    // Starting an activity from a service requires NEW_TASK.
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    putExtra("launchfrom", "push")
                                    putExtra("screenName", "SRP_PAYMENT_CONFIRMATION_SCREEN")
                                    putExtra("QuoteCode", quoteCode)
                                }
                                startActivity(intent)
                                // stopSelf is posted rather than called directly, so the service
                                // is destroyed and the bubble removed after this touch event
                                // finishes.
                                handler?.post { stopSelf() }
                            }
                            lastAction = event.action
                            return true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            //Calculate the X and Y coordinates of the view.
                            layoutParams.x = initialX - (event.rawX - initialTouchX).toInt()
                            layoutParams.y = initialY - (event.rawY - initialTouchY).toInt()

                            //Update the layout with new X and Y coordinate
                            windowManager?.updateViewLayout(busBubble, layoutParams)
                            lastAction = event.action
                            return true
                        }
                    }
                    return false
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        createBusBubble()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without removeView, the overlay would stay on screen after the service ends.
        if (busBubble != null && windowManager != null) {
            windowManager!!.removeView(busBubble)
        }
        handler = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        quoteCode = intent?.getStringExtra("QuoteCode") ?: ""
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
