// Stand-in backend's own data (see Backend.kt): the catalogues, forms, tabs, metric definitions,
// firmware releases and leaderboard boards that the app's backend holds and the app reads.
package stubs.backend

internal const val BACKEND_DATA = """
{
  "ble_prefixes": ["CNLS"],
  "tabs": [
    {"id": "home", "title": {"text": "Today"}, "icon": {"url": "icon_home"}, "type": "tab"},
    {"id": "sleep", "title": {"text": "Sleep"}, "icon": {"url": "icon_sleep"}, "type": "tab"},
    {"id": "standings", "title": {"text": "Standings"}, "icon": {"url": "icon_standings"}, "type": "tab"},
    {"id": "beta", "title": {"text": "Beta"}, "icon": {"url": "icon_beta"}, "type": "tab"},
    {"id": "profile", "title": {"text": "Profile"}, "type": "tab", "navigation": {"right": {"type": "profile"}}},
    {"id": "fab", "title": {"text": "Log"}, "type": "fab", "fab": {"items": [
      {"title": {"text": "Workout"}, "data": {"is_onboarded": true}},
      {"title": {"text": "Food"}, "data": {"is_onboarded": true}},
      {"title": {"text": "Mood"}, "data": {"is_onboarded": true}},
      {"title": {"text": "Period tracker"}, "data": {"is_onboarded": false}}]}}
  ],
  "metrics": [
    {"id": "glide_score", "label": "Glide Score", "unit": "", "hero": "glide_score", "about": "Glide score sums up how smoothly your body and brain are working together today.",
     "levels": [{"label": "Low", "min": 0, "max": 39, "color": "#FF6B6B", "text_color": "#FF6B6B", "background_color_detail": {"hex": "#FF6B6B", "alpha": 20}},
                {"label": "Steady", "min": 40, "max": 69, "color": "#FFC857", "text_color": "#FFC857", "background_color_detail": {"hex": "#FFC857", "alpha": 20}},
                {"label": "Gliding", "min": 70, "max": 100, "color": "#4CD964", "text_color": "#4CD964", "background_color_detail": {"hex": "#4CD964", "alpha": 20}}]},
    {"id": "cbf", "label": "Brain Flow", "unit": "%", "hero": "brain_flow", "aliases": ["brain_flow"], "about": "Brain flow estimates the blood flow reaching your brain, relative to your own baseline.",
     "levels": [{"label": "Low", "min": 0, "max": 44, "color": "#FF6B6B", "text_color": "#FF6B6B", "background_color_detail": {"hex": "#FF6B6B", "alpha": 20}},
                {"label": "Normal", "min": 45, "max": 74, "color": "#4FC3F7", "text_color": "#4FC3F7", "background_color_detail": {"hex": "#4FC3F7", "alpha": 20}},
                {"label": "High", "min": 75, "max": 100, "color": "#4CD964", "text_color": "#4CD964", "background_color_detail": {"hex": "#4CD964", "alpha": 20}}]},
    {"id": "turbulence_v2", "label": "Turbulence", "unit": "", "hero": "turbulence", "aliases": ["turbulence"], "about": "Turbulence tracks how unsettled your circulation is; lower is calmer.",
     "levels": [{"label": "Calm", "min": 0, "max": 33, "color": "#4CD964", "text_color": "#4CD964", "background_color_detail": {"hex": "#4CD964", "alpha": 20}},
                {"label": "Choppy", "min": 34, "max": 66, "color": "#FFC857", "text_color": "#FFC857", "background_color_detail": {"hex": "#FFC857", "alpha": 20}},
                {"label": "Rough", "min": 67, "max": 100, "color": "#FF6B6B", "text_color": "#FF6B6B", "background_color_detail": {"hex": "#FF6B6B", "alpha": 20}}]},
    {"id": "hr", "label": "Heart Rate", "unit": "bpm", "hero": "heart_rate", "aliases": ["heart_rate"], "about": "Your heart rate in beats per minute, measured at the temple.",
     "levels": [{"label": "Resting", "min": 0, "max": 59, "color": "#4FC3F7", "text_color": "#4FC3F7", "background_color_detail": {"hex": "#4FC3F7", "alpha": 20}},
                {"label": "Normal", "min": 60, "max": 100, "color": "#4CD964", "text_color": "#4CD964", "background_color_detail": {"hex": "#4CD964", "alpha": 20}},
                {"label": "Elevated", "min": 101, "max": 250, "color": "#FF6B6B", "text_color": "#FF6B6B", "background_color_detail": {"hex": "#FF6B6B", "alpha": 20}}]},
    {"id": "steps", "label": "Steps", "unit": "steps", "sum": true, "about": "Steps counted by the tracker's motion sensor."},
    {"id": "hrv", "label": "Heart Rate Variability", "unit": "ms", "about": "Variation between heartbeats; higher usually means better recovery."},
    {"id": "vagal_tone", "label": "Vagal Tone", "unit": "", "about": "An estimate of your parasympathetic activity."},
    {"id": "eca", "label": "ECA Flow", "unit": "", "about": "External carotid artery flow."},
    {"id": "ica_corrected", "label": "ICA Flow", "unit": "", "about": "Internal carotid artery flow, corrected for motion."},
    {"id": "brain_variability_index", "label": "Brain Variability", "unit": "", "about": "How much your brain flow varies minute to minute."},
    {"id": "cost_of_curvature", "label": "Cost of Curvature", "unit": "", "about": "The effort your circulation spends on changes in flow."},
    {"id": "signal_quality", "label": "Signal Quality", "unit": "%", "about": "How well the tracker reads your signal."},
    {"id": "bw_alpha_power", "label": "Alpha Power", "unit": "", "beta": true, "about": "Alpha band power."},
    {"id": "bw_beta_power", "label": "Beta Power", "unit": "", "beta": true, "about": "Beta band power."},
    {"id": "bw_theta_power", "label": "Theta Power", "unit": "", "beta": true, "about": "Theta band power."},
    {"id": "bw_delta_power", "label": "Delta Power", "unit": "", "beta": true, "about": "Delta band power."},
    {"id": "bw_gamma_power", "label": "Gamma Power", "unit": "", "beta": true, "about": "Gamma band power."},
    {"id": "bw_alpha_freq", "label": "Alpha Frequency", "unit": "Hz", "beta": true, "about": "Alpha band frequency."},
    {"id": "bw_beta_freq", "label": "Beta Frequency", "unit": "Hz", "beta": true, "about": "Beta band frequency."},
    {"id": "bw_theta_freq", "label": "Theta Frequency", "unit": "Hz", "beta": true, "about": "Theta band frequency."},
    {"id": "bw_delta_freq", "label": "Delta Frequency", "unit": "Hz", "beta": true, "about": "Delta band frequency."},
    {"id": "bw_gamma_freq", "label": "Gamma Frequency", "unit": "Hz", "beta": true, "about": "Gamma band frequency."}
  ],
  "forms": {
    "bioscope": {
      "flow_metadata": {"form_type": "bioscope", "form_version": 1, "title": "Set up your Bioscope", "dismissable": true, "total_pages": 3},
      "pages": [
        {"id": "routine", "questions": [{"id": "q_routine", "type": "single_choice", "title": "What does a usual day look like?", "required": true, "min_selections": 1, "max_selections": 1,
          "options": [{"id": "desk", "text": "Mostly at a desk"}, {"id": "active", "text": "On my feet"}, {"id": "shift", "text": "Shift work"}]}],
         "navigation": {"next_page": "goals", "conditional_next": {"rules": [{"condition": {"question_id": "q_routine", "selected_options": ["shift"]}, "next_page": "extra"}, {"next_page": "goals"}]}, "allow_back": false, "is_final_page": false}},
        {"id": "goals", "questions": [{"id": "q_goals", "type": "multiple_choice", "title": "What would you like to improve?", "subtitle": "Pick up to three", "required": true, "min_selections": 1, "max_selections": 3,
          "options": [{"id": "focus", "text": "Focus"}, {"id": "sleep", "text": "Sleep"}, {"id": "stress", "text": "Stress"}, {"id": "fitness", "text": "Fitness"}]}],
         "navigation": {"next_page": "extra", "allow_back": true, "is_final_page": false}},
        {"id": "extra", "questions": [{"id": "q_extra", "type": "multiple_choice_with_other", "title": "Anything else that affects your day?", "required": false, "min_selections": 0, "max_selections": 4,
          "options": [{"id": "caffeine", "text": "Caffeine"}, {"id": "travel", "text": "Travel"}, {"id": "kids", "text": "Young children"}, {"id": "other", "text": "Other", "is_other": true}]}],
         "navigation": {"allow_back": true, "is_final_page": true}}
      ],
      "next_page": {"title": "Your Bioscope is ready", "button_text": "Go to today", "button_deeplink": "home_screen"}
    },
    "user_persona": {
      "flow_metadata": {"form_type": "user_persona", "form_version": 1, "title": "About you", "dismissable": false, "total_pages": 2},
      "pages": [
        {"id": "why", "questions": [{"id": "q_why", "type": "single_choice", "title": "Why did you get a tracker?", "required": true, "min_selections": 1, "max_selections": 1,
          "options": [{"id": "health", "text": "To understand my health"}, {"id": "performance", "text": "To perform better"}, {"id": "curious", "text": "Just curious"}]}],
         "navigation": {"next_page": "when", "allow_back": false, "is_final_page": false}},
        {"id": "when", "questions": [{"id": "q_when", "type": "multiple_choice", "title": "When will you wear it?", "required": true, "min_selections": 1, "max_selections": 3,
          "options": [{"id": "day", "text": "During the day"}, {"id": "night", "text": "At night"}, {"id": "workout", "text": "During workouts"}]}],
         "navigation": {"allow_back": true, "is_final_page": true}}
      ],
      "next_page": {"title": "Thanks, you're set", "button_text": "Continue", "button_deeplink": "bioscope"}
    }
  },
  "catalogue": {
    "workout": {"activity_type": "workout", "workout": {
      "item_details": [
        {"id": "running", "name": "Running", "measurements": {"default": {"unit": "min", "quantity": 30, "calories": 330, "category": "cardio"}}},
        {"id": "walking", "name": "Walking", "measurements": {"default": {"unit": "min", "quantity": 30, "calories": 120, "category": "cardio"}}},
        {"id": "cycling", "name": "Cycling", "measurements": {"default": {"unit": "min", "quantity": 30, "calories": 260, "category": "cardio"}}},
        {"id": "yoga", "name": "Yoga", "measurements": {"default": {"unit": "min", "quantity": 30, "calories": 100, "category": "mobility"}}},
        {"id": "strength", "name": "Strength training", "measurements": {"default": {"unit": "min", "quantity": 30, "calories": 180, "category": "strength"}}},
        {"id": "trail_running", "name": "Trail running", "measurements": {"default": {"unit": "min", "quantity": 45, "calories": 500, "category": "cardio"}}},
        {"id": "running_intervals", "name": "Running intervals", "measurements": {"default": {"unit": "min", "quantity": 20, "calories": 260, "category": "cardio"}}}],
      "stats": [{"title": {"text": "Duration"}, "value": {"text": "30"}, "unit": {"text": "min"}}]}},
    "nutrition": {"activity_type": "nutrition",
      "quantity_types": [{"type": "unit", "values": ["serving", "g"]}, {"type": "serving", "values": ["0.5", "1", "1.5", "2"]}, {"type": "g", "values": ["50", "100", "150", "200"]}],
      "nutrition": {"item_details": [
        {"id": "oatmeal", "name": "Oatmeal", "measurements": {"default": {"unit": "serving", "quantity": 1, "calories": 150, "category": "breakfast"}, "custom": [{"unit": "g", "quantity": 100, "calories": 379, "category": "breakfast"}]}},
        {"id": "banana", "name": "Banana", "measurements": {"default": {"unit": "serving", "quantity": 1, "calories": 105, "category": "fruit"}, "custom": [{"unit": "g", "quantity": 100, "calories": 89, "category": "fruit"}]}},
        {"id": "rice", "name": "Rice", "measurements": {"default": {"unit": "serving", "quantity": 1, "calories": 205, "category": "grain"}, "custom": [{"unit": "g", "quantity": 100, "calories": 130, "category": "grain"}]}},
        {"id": "chicken_salad", "name": "Chicken salad", "measurements": {"default": {"unit": "serving", "quantity": 1, "calories": 320, "category": "meal"}}},
        {"id": "coffee", "name": "Coffee", "measurements": {"default": {"unit": "serving", "quantity": 1, "calories": 5, "category": "drink"}}}]}},
    "mood": {"activity_type": "mood", "mood": {"item_details": [
      {"id": "very_bad", "name": "Very bad", "activity_subtitle": "Rough start. Go easy on yourself today.", "activity_submitted_note": "Thanks for telling us. Small steps count.", "icon": {"url": "mood_very_bad"}},
      {"id": "bad", "name": "Bad", "activity_subtitle": "Not your best. Let's see what helps.", "activity_submitted_note": "Noted. We'll look for patterns.", "icon": {"url": "mood_bad"}},
      {"id": "neutral", "name": "Okay", "activity_subtitle": "A steady start.", "activity_submitted_note": "Logged. Keep checking in.", "icon": {"url": "mood_neutral"}},
      {"id": "good", "name": "Good", "activity_subtitle": "Nice! Keep it going.", "activity_submitted_note": "Great, logged.", "icon": {"url": "mood_good"}},
      {"id": "very_good", "name": "Very good", "activity_subtitle": "Great energy today.", "activity_submitted_note": "Awesome, logged.", "icon": {"url": "mood_very_good"}}]}}
  },
  "period": {"cycle_length": 28, "period_duration": 5, "min_gap_between_periods": 10,
    "info_panels": [
      {"key": "menstruation", "title": "Menstrual phase", "subtitle": "Your period", "blog_section": [{"type": "TEXT", "title": "What's happening", "content": "The uterine lining sheds. Energy can dip; rest and iron-rich food help."}]},
      {"key": "follicular", "title": "Follicular phase", "subtitle": "Rising energy", "blog_section": [{"type": "TEXT", "title": "What's happening", "content": "Oestrogen rises as follicles mature. Many people feel more energetic."}]},
      {"key": "ovulation", "title": "Ovulatory phase", "subtitle": "Peak fertility", "blog_section": [{"type": "TEXT", "title": "What's happening", "content": "An egg is released. Body temperature rises slightly afterwards."}]},
      {"key": "luteal", "title": "Luteal phase", "subtitle": "Winding down", "blog_section": [{"type": "TEXT", "title": "What's happening", "content": "Progesterone rises. Sleep and mood can change before the next period."}]}]},
  "sleep_info": [
    {"title": {"text": "Why sleep stages matter"}, "body": {"text": "Deep sleep restores the body; REM sleep helps memory and mood."}, "image": "img_cloud"},
    {"title": {"text": "Keep a rhythm"}, "body": {"text": "Going to bed at the same time each night makes sleep more efficient."}, "image": "img_forest"}],
  "firmware_releases": [
    {"version": "2.0.3", "device_type": "V2A", "release_type": "release", "hard_update": false},
    {"version": "2.0.4", "device_type": "V2A", "release_type": "release_candidate", "hard_update": false},
    {"version": "2.0.5", "device_type": "V2A", "release_type": "nightly_release", "hard_update": false},
    {"version": "2.1.2", "device_type": "V2B", "release_type": "release", "hard_update": false},
    {"version": "2.1.3", "device_type": "V2B", "release_type": "nightly_release", "hard_update": false}],
  "leaderboard": {
    "groups": [{"id": "app_team", "name": "All"}, {"id": "early_access", "name": "Early Access"}],
    "filters": [{"id": "brain_flow", "name": "Brain Flow", "metric": "cbf"}, {"id": "glide_score", "name": "Glide Score", "metric": "glide_score"}, {"id": "steps", "name": "Steps", "metric": "steps"}],
    "members": [
      {"id": "m-asha", "name": "Asha K", "sex": "female", "team": "Mumbai", "groups": ["app_team", "early_access"], "values": {"cbf": 66, "glide_score": 74, "steps": 9120}},
      {"id": "m-ben", "name": "Ben O", "sex": "male", "team": "London", "groups": ["app_team"], "values": {"cbf": 58, "glide_score": 61, "steps": 12040}},
      {"id": "m-chen", "name": "Chen L", "sex": "female", "team": "Singapore", "groups": ["app_team", "early_access"], "values": {"cbf": 71, "glide_score": 69, "steps": 6400}},
      {"id": "m-diego", "name": "Diego R", "sex": "male", "team": "Madrid", "groups": ["app_team"], "values": {"cbf": 49, "glide_score": 55, "steps": 7300}},
      {"id": "m-eva", "name": "Eva S", "sex": "female", "team": "Berlin", "groups": ["early_access"], "values": {"cbf": 62, "glide_score": 80, "steps": 10100}}]}
}
"""
