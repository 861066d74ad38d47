-- The first colour scales, base data of radarsw_color_scale.sql (run after it). Safe to run again.
-- One default scale for each data type the client draws (every type but UV and UNKNOWN), owned by
-- no organisation or user and active for all, as ColorScaleDaoImpl reads the default scales.
-- Each definition is ColorScaleSerializer's JSON, joint values in the standard unit of the type.
-- Values below the first joint have no colour, values above the last take its colour. TIME_SPAN is
-- the age of a strike in minutes, to 30: each band has the colour before its upper joint, of which
-- the lightning layer makes its icons; older strikes have no colour.
INSERT INTO radarsw_color_scale.color_scale (id, definition, data_type_name, name)
SELECT md5('base ' || data_type_name), definition::json, data_type_name, 'Base' FROM (VALUES
    ('REFLECTIVITY', '{"dataType":{"name":"reflectivity","units":"dBZ"},"joints":[{"color":"#64c8ff","value":0},{"color":"#00c800","value":20},{"color":"#ffff00","value":40},{"color":"#ff0000","colorAfter":"#ff0000","value":60}],"name":"Base","type":"joints","version":1}'),
    ('VELOCITY', '{"dataType":{"name":"velocity","units":"m/s"},"joints":[{"color":"#0000ff","value":-50},{"color":"#c8c8c8","value":0},{"color":"#ff0000","colorAfter":"#ff0000","value":50}],"name":"Base","type":"joints","version":1}'),
    ('SHEAR', '{"dataType":{"name":"shear","units":"m/s/km"},"joints":[{"color":"#c8c8c8","value":0},{"color":"#ffff00","value":10},{"color":"#ff0000","colorAfter":"#ff0000","value":20}],"name":"Base","type":"joints","version":1}'),
    ('SPECTRAL_WIDTH', '{"dataType":{"name":"spectral_width","units":"m/s"},"joints":[{"color":"#c8c8c8","value":0},{"color":"#ffff00","value":5},{"color":"#ff0000","colorAfter":"#ff0000","value":10}],"name":"Base","type":"joints","version":1}'),
    ('VIL', '{"dataType":{"name":"vil","units":"mm"},"joints":[{"color":"#64c8ff","value":0},{"color":"#00c800","value":10},{"color":"#ffff00","value":30},{"color":"#ff0000","colorAfter":"#ff0000","value":60}],"name":"Base","type":"joints","version":1}'),
    ('VILD', '{"dataType":{"name":"vild","units":"g/m3"},"joints":[{"color":"#64c8ff","value":0},{"color":"#00c800","value":1},{"color":"#ffff00","value":2},{"color":"#ff0000","colorAfter":"#ff0000","value":4}],"name":"Base","type":"joints","version":1}'),
    ('VIR', '{"dataType":{"name":"vir","units":"dBZ km"},"joints":[{"color":"#64c8ff","value":0},{"color":"#00c800","value":100},{"color":"#ffff00","value":200},{"color":"#ff0000","colorAfter":"#ff0000","value":400}],"name":"Base","type":"joints","version":1}'),
    ('HEIGHT', '{"dataType":{"name":"height","units":"km"},"joints":[{"color":"#64c8ff","value":0},{"color":"#00c800","value":5},{"color":"#ffff00","value":10},{"color":"#ff0000","colorAfter":"#ff0000","value":15}],"name":"Base","type":"joints","version":1}'),
    ('CORRELATION', '{"dataType":{"name":"correlation","units":""},"joints":[{"color":"#0000ff","value":0},{"color":"#00c800","value":0.8},{"color":"#ffff00","value":0.95},{"color":"#ff0000","colorAfter":"#ff0000","value":1.05}],"name":"Base","type":"joints","version":1}'),
    ('KDP', '{"dataType":{"name":"kdp","units":"deg/km"},"joints":[{"color":"#0000ff","value":-2},{"color":"#c8c8c8","value":0},{"color":"#ffff00","value":5},{"color":"#ff0000","colorAfter":"#ff0000","value":10}],"name":"Base","type":"joints","version":1}'),
    ('ZDR', '{"dataType":{"name":"zdr","units":"dB"},"joints":[{"color":"#0000ff","value":-4},{"color":"#c8c8c8","value":0},{"color":"#ffff00","value":4},{"color":"#ff0000","colorAfter":"#ff0000","value":8}],"name":"Base","type":"joints","version":1}'),
    ('PHI', '{"dataType":{"name":"phi","units":"deg"},"joints":[{"color":"#0000ff","value":0},{"color":"#00c800","value":180},{"color":"#ff0000","colorAfter":"#ff0000","value":360}],"name":"Base","type":"joints","version":1}'),
    ('LDR', '{"dataType":{"name":"ldr","units":"dB"},"joints":[{"color":"#0000ff","value":-40},{"color":"#00c800","value":-20},{"color":"#ff0000","colorAfter":"#ff0000","value":0}],"name":"Base","type":"joints","version":1}'),
    ('HYDRO_CLASS', '{"dataType":{"name":"hydro_class","units":""},"map":[{"color":"#969696","value":"NON_MET"},{"color":"#00c800","value":"RAIN"},{"color":"#64c8ff","value":"WET_SNOW"},{"color":"#0000ff","value":"SNOW"},{"color":"#ffff00","value":"GRAUPEL"},{"color":"#ff0000","value":"HAIL"},{"color":"#8c5a00","value":"GC_AP"},{"color":"#ff00ff","value":"BIO"}],"name":"Base","type":"map","version":1}'),
    ('RAIN_RATE', '{"dataType":{"name":"rain_rate","units":"mm/h"},"joints":[{"color":"#64c8ff","value":0.1},{"color":"#00c800","value":1},{"color":"#ffff00","value":10},{"color":"#ff0000","colorAfter":"#ff0000","value":50}],"name":"Base","type":"joints","version":1}'),
    ('RAIN_ACCUMULATION', '{"dataType":{"name":"rain_accumulation","units":"mm"},"joints":[{"color":"#64c8ff","value":0.1},{"color":"#00c800","value":5},{"color":"#ffff00","value":20},{"color":"#ff0000","colorAfter":"#ff0000","value":100}],"name":"Base","type":"joints","version":1}'),
    ('SQI', '{"dataType":{"name":"sqi","units":""},"joints":[{"color":"#0000ff","value":0},{"color":"#00c800","value":0.5},{"color":"#ff0000","colorAfter":"#ff0000","value":1}],"name":"Base","type":"joints","version":1}'),
    ('SNR', '{"dataType":{"name":"snr","units":"dB"},"joints":[{"color":"#0000ff","value":-10},{"color":"#00c800","value":20},{"color":"#ff0000","colorAfter":"#ff0000","value":50}],"name":"Base","type":"joints","version":1}'),
    ('TIME_SPAN', '{"dataType":{"name":"time_span","units":"min"},"joints":[{"colorAfter":"#ffff00","value":0},{"colorAfter":"#ffa500","colorBefore":"#ffff00","value":5},{"colorAfter":"#ff0000","colorBefore":"#ffa500","value":10},{"colorAfter":"#800000","colorBefore":"#ff0000","value":20},{"colorBefore":"#800000","value":30}],"name":"Base","type":"joints","version":1}'),
    ('LTZ', '{"dataType":{"name":"ltz","units":"min"},"map":[{"color":"#ff0000","value":"BIN_10_MINUTE"},{"color":"#ffa500","value":"BIN_20_MINUTE"},{"color":"#ffff00","value":"BIN_30_MINUTE"},{"color":"#00c800","value":"BIN_40_MINUTE"},{"color":"#64c8ff","value":"BIN_50_MINUTE"},{"color":"#0000ff","value":"BIN_60_MINUTE"}],"name":"Base","type":"map","version":1}'),
    ('TURBULENCE', '{"dataType":{"name":"turbulence","units":"m2/s2"},"joints":[{"color":"#c8c8c8","value":0},{"color":"#ffff00","value":50},{"color":"#ff0000","colorAfter":"#ff0000","value":100}],"name":"Base","type":"joints","version":1}'),
    ('CNR', '{"dataType":{"name":"cnr","units":"dB"},"joints":[{"color":"#0000ff","value":-30},{"color":"#00c800","value":-10},{"color":"#ff0000","colorAfter":"#ff0000","value":10}],"name":"Base","type":"joints","version":1}'),
    ('PERCENTAGE', '{"dataType":{"name":"percentage","units":"%"},"joints":[{"color":"#0000ff","value":0},{"color":"#00c800","value":50},{"color":"#ff0000","colorAfter":"#ff0000","value":100}],"name":"Base","type":"joints","version":1}'),
    ('BETA_LOG10', '{"dataType":{"name":"beta_log10","units":"log10(1/(m sr))"},"joints":[{"color":"#0000ff","value":-7},{"color":"#00c800","value":-5},{"color":"#ff0000","colorAfter":"#ff0000","value":-3}],"name":"Base","type":"joints","version":1}')
) AS base (data_type_name, definition)
ON CONFLICT (id) DO NOTHING;

-- Each default scale gets its one ownership and activation the first time.
WITH owned AS (
    INSERT INTO radarsw_color_scale.color_scale_ownership (color_scale_id)
    SELECT cs.id FROM radarsw_color_scale.color_scale cs
    WHERE cs.id = md5('base ' || cs.data_type_name) AND NOT EXISTS
        (SELECT 1 FROM radarsw_color_scale.color_scale_ownership cso WHERE cso.color_scale_id = cs.id)
    RETURNING id)
INSERT INTO radarsw_color_scale.color_scale_activation (color_scale_ownership_id) SELECT id FROM owned;
