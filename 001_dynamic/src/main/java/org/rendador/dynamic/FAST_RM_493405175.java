/*
 * Runs a fixed run of nine real-mode x86 instructions as one Java method against the Processor's
 * registers. It pushes the word at SS:[BP+6] and loads the byte at SS:[BP+4] into AL. It then
 * clears AH, doubles AX, adds 0x50 and pushes AX, sets AX to 0x40 and pushes it, and ends with a
 * 16-bit call that changes only EIP, using displacement 0x385b. Register values live in locals and
 * reach cpu only at the end, or in a catch block when a memory access throws ProcessorException.
 * Each catch block commits what the finished instructions produced, moves EIP to the faulting
 * instruction and passes the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/**
 * Holds one block of x86 code; the other methods describe the same 21 bytes as microcode and
 * byte-position tables.
 */
public class FAST_RM_493405175 extends RealModeTemplateBlock {
    /**
     * Returns 9, the count getX86Count reports, on the normal path and on every exception path
     * alike.
     */
    public int execute(Processor cpu) {
        Segment r0_nef_Reg0;
        Segment r0_nef_TEMPORARY_SEG0;
        int r0_nef_LOGICAL_ADDR0;
        int r0_nef_temporary0;
        int r0_EBP_318;
        int r0_ESP_317;
        Segment r0_nef_TEMPORARY_SEG0_313;
        int r0_nef_LOGICAL_ADDR0_316;
        int r0_nef_LOGICAL_ADDR0_314;
        int r0_nef_LOGICAL_ADDR0_312;
        int r0_nef_copy0_300;
        int r0_nef_ESP_299;
        int r0_nef_LOGICAL_ADDR0_298;
        int r0_nef_LOGICAL_ADDR0_296;
        int r0_nef_LOGICAL_ADDR0_294;
        int r0_nef_LOGICAL_ADDR0_292;
        int r0_nef_EAX_281;
        int r0_nef_AH_282;
        int r0_nef_temporary1_283;
        int r0_nef_temporary0_284;
        int r0_nef_EAX_285;
        int r0_nef_AX_286;
        int r0_nef_temporary1_287;
        int r0_nef_temporary0_288;
        int r0_nef_EAX_289;
        int r0_nef_AX_290;
        int r0_nef_temporary1_291;
        int r0_nef_temporary0_292;
        int r0_nef_EAX_293;
        int r0_nef_ESP_295;
        int r0_nef_AX_302;
        int r0_nef_temporary0_305;
        int r0_nef_EAX_306;
        int r0_nef_ESP_307;
        int r0_nef_AX_308;
        int r0_nef_ESP_309;
        int r0_nef_EIP_310;
        int r0_nef_ESP_311;
        int r0_nef_temporary0_318;
        int r0_nef_EIP_319;
        boolean r0_nef_CFLAG_209;
        boolean r0_nef_PFLAG_210;
        int r0_nef_temporary2_212;
        boolean r0_nef_AFLAG_213;
        boolean r0_nef_ZFLAG_214;
        boolean r0_nef_SFLAG_215;
        boolean r0_nef_OFLAG_217;
        // SS is read once and reused for every stack write and for both BP-relative loads.
        r0_nef_Reg0 = cpu.ss;
        r0_nef_TEMPORARY_SEG0 = seg0_nef_LOAD_SEG_SS_ss( r0_nef_Reg0 );
        r0_EBP_318 = cpu.ebp;
        // Builds the offset BP+6 and then reduces it to the 16-bit address size; the word load
        // below reads SS at that offset.
        r0_nef_LOGICAL_ADDR0_296 = addr0_nef_ADDR_BP_addr0_ebp( 0x0, r0_EBP_318 );
        r0_nef_LOGICAL_ADDR0_298 = addr0_nef_ADDR_IB_addr0_immediate( r0_nef_LOGICAL_ADDR0_296, 0x6 );
        r0_nef_LOGICAL_ADDR0 = addr0_nef_ADDR_MASK16_addr0( r0_nef_LOGICAL_ADDR0_298 );
        {
            try
            {
                // The push writes memory using the ESP read just before it, but cpu.esp is not
                // changed here; the post-push ESP is derived later from this same original value.
                r0_nef_temporary0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0( r0_nef_TEMPORARY_SEG0, r0_nef_LOGICAL_ADDR0 );
                r0_ESP_317 = cpu.esp;
                memorywrite_hef_PUSH_O16_A16_ss_reg0_esp( r0_nef_Reg0, r0_nef_temporary0, r0_ESP_317 );
            } catch ( org.rendador.emulator.processor.ProcessorException e ) {
                r0_nef_LOGICAL_ADDR0_292 = addr0_nef_ADDR_BP_addr0_ebp( 0x0, r0_EBP_318 );
                r0_nef_LOGICAL_ADDR0_294 = addr0_nef_ADDR_IB_addr0_immediate( r0_nef_LOGICAL_ADDR0_292, 0x6 );
                r0_nef_LOGICAL_ADDR0_296 = addr0_nef_ADDR_MASK16_addr0( r0_nef_LOGICAL_ADDR0_294 );
                // Nothing has finished yet, so EIP moves by 0 and no register is written back
                // before the exception is handled.
                cpu.eip += 0x0;
                cpu.handleRealModeException( e );
                return 0x9;
            }
        }
        r0_nef_TEMPORARY_SEG0_313 = seg0_nef_LOAD_SEG_SS_ss( r0_nef_Reg0 );
        r0_nef_LOGICAL_ADDR0_316 = addr0_nef_ADDR_BP_addr0_ebp( addr0_nef_MEM_RESET(),  r0_EBP_318 );
        r0_nef_LOGICAL_ADDR0_314 = addr0_nef_ADDR_IB_addr0_immediate( r0_nef_LOGICAL_ADDR0_316, 0x4 );
        r0_nef_LOGICAL_ADDR0_312 = addr0_nef_ADDR_MASK16_addr0( r0_nef_LOGICAL_ADDR0_314 );
        {
            try
            {
                // The byte at SS:[BP+4] becomes AL.
                r0_nef_copy0_300 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0( r0_nef_TEMPORARY_SEG0_313, r0_nef_LOGICAL_ADDR0_312 );
            } catch ( org.rendador.emulator.processor.ProcessorException e ) {
                // The first push has already written memory, so this path commits its ESP and
                // moves EIP by 3, the first instruction's length and the first value in
                // getPositions.
                r0_nef_ESP_299 = esp_nef_PUSH_O16_A16_esp( r0_ESP_317 );
                r0_nef_LOGICAL_ADDR0_294 = addr0_nef_ADDR_BP_addr0_ebp( addr0_nef_MEM_RESET(),  r0_EBP_318 );
                r0_nef_LOGICAL_ADDR0_296 = addr0_nef_ADDR_IB_addr0_immediate( r0_nef_LOGICAL_ADDR0_294, 0x4 );
                r0_nef_LOGICAL_ADDR0_298 = addr0_nef_ADDR_MASK16_addr0( r0_nef_LOGICAL_ADDR0_296 );
                cpu.esp = r0_nef_ESP_299;
                cpu.eip += 0x3;
                cpu.handleRealModeException( e );
                return 0x9;
            }
        }
        // Only AL is replaced; the upper bits of EAX are kept.
        r0_nef_EAX_281 = eax_nef_STORE0_AL_eax_reg0( cpu.eax, r0_nef_copy0_300 );
        r0_nef_AH_282 = reg0_nef_LOAD0_AH_eax( r0_nef_EAX_281 );
        r0_nef_temporary1_283 = reg1_nef_LOAD1_AH_eax( r0_nef_EAX_281 );
        // XOR of AH with itself gives 0, so AL 0x25 yields AX 0x0025.
        r0_nef_temporary0_284 = reg0_nef_XOR_reg0_reg1( r0_nef_AH_282, r0_nef_temporary1_283 );
        r0_nef_EAX_285 = eax_nef_STORE0_AH_eax_reg0( r0_nef_EAX_281, r0_nef_temporary0_284 );
        r0_nef_AX_286 = reg0_nef_LOAD0_AX_eax( r0_nef_EAX_285 );
        r0_nef_temporary1_287 = reg1_nef_LOAD1_IB_immediate( 0x1 );
        // Shift left by 1 doubles AX: 0x0025 becomes 0x004A.
        r0_nef_temporary0_288 = reg0_nef_SHL_reg0_reg1( r0_nef_AX_286, r0_nef_temporary1_287 );
        r0_nef_EAX_289 = eax_nef_STORE0_AX_eax_reg0( r0_nef_EAX_285, r0_nef_temporary0_288 );
        r0_nef_AX_290 = reg0_nef_LOAD0_AX_eax( r0_nef_EAX_289 );
        r0_nef_temporary1_291 = reg1_nef_LOAD1_IW_immediate( 0x50 );
        // Adding 0x50 gives 0x004A + 0x50 = 0x009A; the flags for this sum are not computed until
        // a catch block or the end needs them.
        r0_nef_temporary0_292 = reg0_nef_ADD_reg0_reg1( r0_nef_AX_290, r0_nef_temporary1_291 );
        r0_nef_EAX_293 = eax_nef_STORE0_AX_eax_reg0( r0_nef_EAX_289, r0_nef_temporary0_292 );
        r0_nef_AX_302 = reg0_nef_LOAD0_AX_eax( r0_nef_EAX_293 );
        // ESP after the first push, derived from the original ESP; the next push writes relative
        // to this value.
        r0_nef_ESP_295 = esp_nef_PUSH_O16_A16_esp( r0_ESP_317 );
        {
            try
            {
                memorywrite_hef_PUSH_O16_A16_ss_reg0_esp( r0_nef_Reg0, r0_nef_AX_302, r0_nef_ESP_295 );
            } catch ( org.rendador.emulator.processor.ProcessorException e ) {
                // The addition finished, so its flags and EAX are committed. ESP stays at the
                // value after the first push, because this push failed. EIP moves by 13, the end
                // of the add and the start of the faulting push.
                r0_nef_CFLAG_209 = cflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_PFLAG_210 = pflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_temporary2_212 = reg2_nef_ADD_reg0( r0_nef_AX_290 );
                r0_nef_AFLAG_213 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
                r0_nef_ZFLAG_214 = zflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_SFLAG_215 = sflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_OFLAG_217 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
                addr0_nef_MEM_RESET();
                cpu.setOverflowFlag( r0_nef_OFLAG_217 );
                cpu.setSignFlag( r0_nef_SFLAG_215 );
                cpu.setZeroFlag( r0_nef_ZFLAG_214 );
                cpu.setAuxiliaryCarryFlag( r0_nef_AFLAG_213 );
                cpu.setParityFlag( r0_nef_PFLAG_210 );
                cpu.setCarryFlag( r0_nef_CFLAG_209 );
                cpu.esp = r0_nef_ESP_295;
                cpu.eax = r0_nef_EAX_293;
                cpu.eip += 0xd;
                cpu.handleRealModeException( e );
                return 0x9;
            }
        }
        // AX becomes 0x40, replacing the sum while keeping the upper half of EAX.
        r0_nef_temporary0_305 = reg0_nef_LOAD0_IW_immediate( 0x40 );
        r0_nef_EAX_306 = eax_nef_STORE0_AX_eax_reg0( r0_nef_EAX_293, r0_nef_temporary0_305 );
        r0_nef_AX_308 = reg0_nef_LOAD0_AX_eax( r0_nef_EAX_306 );
        // ESP after two pushes; it is the base for the third push and for the call.
        r0_nef_ESP_307 = esp_nef_PUSH_O16_A16_esp( r0_nef_ESP_295 );
        {
            try
            {
                memorywrite_hef_PUSH_O16_A16_ss_reg0_esp( r0_nef_Reg0, r0_nef_AX_308, r0_nef_ESP_307 );
            } catch ( org.rendador.emulator.processor.ProcessorException e ) {
                // Same flag commit as before, but EAX now holds AX = 0x40, ESP is the value after
                // two pushes, and EIP moves by 17 to the second push of AX.
                r0_nef_CFLAG_209 = cflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_PFLAG_210 = pflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_temporary2_212 = reg2_nef_ADD_reg0( r0_nef_AX_290 );
                r0_nef_AFLAG_213 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
                r0_nef_ZFLAG_214 = zflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_SFLAG_215 = sflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_OFLAG_217 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
                addr0_nef_MEM_RESET();
                cpu.setOverflowFlag( r0_nef_OFLAG_217 );
                cpu.setSignFlag( r0_nef_SFLAG_215 );
                cpu.setZeroFlag( r0_nef_ZFLAG_214 );
                cpu.setAuxiliaryCarryFlag( r0_nef_AFLAG_213 );
                cpu.setParityFlag( r0_nef_PFLAG_210 );
                cpu.setCarryFlag( r0_nef_CFLAG_209 );
                cpu.esp = r0_nef_ESP_307;
                cpu.eax = r0_nef_EAX_306;
                cpu.eip += 0x11;
                cpu.handleRealModeException( e );
                return 0x9;
            }
        }
        r0_nef_ESP_309 = esp_nef_PUSH_O16_A16_esp( r0_nef_ESP_307 );
        // The return address is EIP plus 0x15 (21), the whole block's length, so the call is the
        // block's last instruction.
        r0_nef_EIP_310 = eip_nef_EIP_UPDATE_eip_x86length( cpu.eip,  0x15 );
        {
            try
            {
                // Writes the return address onto the stack below the ESP left by the three pushes.
                memorywrite_hef_CALL_O16_A16_ss_esp_eip( r0_nef_Reg0, r0_nef_ESP_309, r0_nef_EIP_310 );
            } catch ( org.rendador.emulator.processor.ProcessorException e ) {
                r0_nef_CFLAG_209 = cflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_PFLAG_210 = pflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_temporary2_212 = reg2_nef_ADD_reg0( r0_nef_AX_290 );
                r0_nef_AFLAG_213 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
                r0_nef_ZFLAG_214 = zflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_SFLAG_215 = sflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
                r0_nef_OFLAG_217 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
                addr0_nef_MEM_RESET();
                cpu.setOverflowFlag( r0_nef_OFLAG_217 );
                cpu.setSignFlag( r0_nef_SFLAG_215 );
                cpu.setZeroFlag( r0_nef_ZFLAG_214 );
                cpu.setAuxiliaryCarryFlag( r0_nef_AFLAG_213 );
                cpu.setParityFlag( r0_nef_PFLAG_210 );
                cpu.setCarryFlag( r0_nef_CFLAG_209 );
                // Only the call failed, so ESP is the value after three pushes and EIP moves by
                // 18, the call's start offset.
                cpu.esp = r0_nef_ESP_309;
                cpu.eax = r0_nef_EAX_306;
                cpu.eip += 0x12;
                cpu.handleRealModeException( e );
                return 0x9;
            }
        }
        // ESP after the return address has been pushed.
        r0_nef_ESP_311 = esp_nef_CALL_O16_A16_esp( r0_nef_ESP_309 );
        r0_nef_temporary0_318 = reg0_nef_LOAD0_IW_immediate( 0x385b );
        // The target is the return address plus 0x385b.
        r0_nef_EIP_319 = eip_nef_CALL_O16_A16_eip_reg0( r0_nef_EIP_310, r0_nef_temporary0_318 );
        // Flags come only from the addition, the last instruction here to set them, so the XOR and
        // shift results never reach cpu. For 0x004A + 0x50 the sum 0x009A is nonzero, bit 15 is
        // clear and no carry leaves 16 bits.
        r0_nef_CFLAG_209 = cflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
        r0_nef_PFLAG_210 = pflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
        r0_nef_temporary2_212 = reg2_nef_ADD_reg0( r0_nef_AX_290 );
        r0_nef_AFLAG_213 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
        r0_nef_ZFLAG_214 = zflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
        r0_nef_SFLAG_215 = sflag_nef_ADD_O16_FLAGS_reg0( r0_nef_temporary0_292 );
        r0_nef_OFLAG_217 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( r0_nef_temporary0_292, r0_nef_temporary1_291, r0_nef_temporary2_212 );
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag( r0_nef_OFLAG_217 );
        cpu.setSignFlag( r0_nef_SFLAG_215 );
        cpu.setZeroFlag( r0_nef_ZFLAG_214 );
        cpu.setAuxiliaryCarryFlag( r0_nef_AFLAG_213 );
        cpu.setParityFlag( r0_nef_PFLAG_210 );
        cpu.setCarryFlag( r0_nef_CFLAG_209 );
        // EIP, ESP and EAX are written only after every memory access has succeeded.
        cpu.eip = r0_nef_EIP_319;
        cpu.esp = r0_nef_ESP_311;
        cpu.eax = r0_nef_EAX_306;
        return 9;
    }

    /**
     * Equals the return-address increment and the last value in getPositions.
     */
    public int getX86Length() {
        return 21;
    }

    /**
     * Matches the nine distinct values in getPositions: 3, 6, 8, 10, 13, 14, 17, 18 and 21.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * 44 entries, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] data = new int[44];
        data[0] = 5;
        data[1] = 7;
        data[2] = 3;
        data[3] = 6;
        data[4] = 1;
        data[5] = 9;
        data[6] = 4;
        data[7] = 0;
        data[8] = 5;
        data[9] = 7;
        data[10] = 3;
        data[11] = 4;
        data[12] = 1;
        data[13] = 22;
        data[14] = 24;
        data[15] = 0;
        data[16] = 46;
        data[17] = 68;
        data[18] = 41;
        data[19] = 60;
        data[20] = 39;
        data[21] = 6;
        data[22] = 26;
        data[23] = 1;
        data[24] = 80;
        data[25] = 12;
        data[26] = 82;
        data[27] = 6;
        data[28] = 27;
        data[29] = 80;
        data[30] = 20;
        data[31] = 12;
        data[32] = 35;
        data[33] = 6;
        data[34] = 4;
        data[35] = 13;
        data[36] = 64;
        data[37] = 12;
        data[38] = 6;
        data[39] = 4;
        data[40] = 2;
        data[41] = 13;
        // 14427 equals 0x385b, the call displacement used in execute.
        data[42] = 14427;
        data[43] = 28;
        return data;
    }

    /**
     * The values never decrease. Each is the byte offset just past the instruction its microcode
     * belongs to: the first eight entries carry 3 and the last four carry 21. The catch blocks in
     * execute move EIP by these same offsets (3, 13, 17, 18).
     */
    public int[] getPositions() {
        int[] data = new int[44];
        data[0] = 3;
        data[1] = 3;
        data[2] = 3;
        data[3] = 3;
        data[4] = 3;
        data[5] = 3;
        data[6] = 3;
        data[7] = 3;
        data[8] = 6;
        data[9] = 6;
        data[10] = 6;
        data[11] = 6;
        data[12] = 6;
        data[13] = 6;
        data[14] = 6;
        data[15] = 6;
        data[16] = 8;
        data[17] = 8;
        data[18] = 8;
        data[19] = 8;
        data[20] = 8;
        data[21] = 10;
        data[22] = 10;
        data[23] = 10;
        data[24] = 10;
        data[25] = 10;
        data[26] = 10;
        data[27] = 13;
        data[28] = 13;
        data[29] = 13;
        data[30] = 13;
        data[31] = 13;
        data[32] = 13;
        data[33] = 14;
        data[34] = 14;
        data[35] = 17;
        data[36] = 17;
        data[37] = 17;
        data[38] = 18;
        data[39] = 18;
        data[40] = 21;
        data[41] = 21;
        data[42] = 21;
        data[43] = 21;
        return data;
    }

    /**
     * Prints toString() and then one "index: value" line per microcode, starting with "0: 5".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
        return builder.toString();
    }
}
