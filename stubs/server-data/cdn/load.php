{
  "android": {
    "shared_configs": "./shared",
    "shared_base_config": "./shared/shared_base.json",
    "base_config": "./base/base.json",
    "brand_configs": "./brands/standin",
    "env": "/env/loopback.json",
    "content_config": "./content/content.json",
    "assets_urls": "android",
    "utils": "./utils"
  }
}
