/*
 * Runnable that writes an address and a whole-number temperature into the news header views; a
 * temperature of exactly 1000 leaves the temperature text unchanged.
 */
package app.news

import app.main.databinding.FragmentNewsBinding

internal class AddressTemperatureUpdater(
    private val binding: FragmentNewsBinding,
    private val address: String?,
    private val temperature: Float
) : Runnable {
    override fun run() {
        binding.tvAddress.text = address
        if (temperature != 1000f) binding.tvTemperature.text = "${temperature.toInt()}°"
    }
}
