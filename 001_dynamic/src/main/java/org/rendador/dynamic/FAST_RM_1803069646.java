/*
 * Runs a fixed 12-byte, six-instruction real-mode sequence against the emulated CPU in one call.
 * It stores AL to the stack-segment byte at BP-5, reads that byte back into AL, raises SP twice,
 * compares AL with -1 and picks the next eip from the zero flag. Results are kept in locals and
 * written to the Processor only at the end. If either memory access throws, its catch commits only
 * the SP and flag effects named in its comment, moves eip partway and passes the exception on. The
 * length, count, microcode and position tables describe the same sequence for the block machinery.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1803069646 extends RealModeTemplateBlock 
{
    public FAST_RM_1803069646()
    {
    }
    
    /**
     * Returns 6 on every path, including both exception paths, after the CPU fields for the part
     * that ran have been written.
     */
    public int execute (Processor cpu)
    {
        int x86count = 6;
        Segment ss;
        // SS, EBP and EAX are read once into locals here and reused by later steps, so every step
        // sees the register values as they were on entry.
        Segment var_temp_seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // The offset is BP plus the signed immediate -5, passed through the 16-bit mask helper
        // with base 0. If that helper keeps the low 16 bits, BP = 3 gives -2, which becomes
        // 0xFFFE.
        int var_temp_int_00 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -5));
        int eax;
        int var_temp_reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = cpu.eax);
        try
        {
            // This is the first step that can throw. No CPU field has been written before it, so a
            // fault here leaves registers as they were except for what the catch commits.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(var_temp_seg0,var_temp_int_00,var_temp_reg0);
        }
        catch(ProcessorException e)
        {
            // commit the two preceding INC SP instructions before handing over the exception
            int esp;
            int var_temp_esp_0;
            // The second increment starts from the first one's result, so SP ends two higher than
            // on entry.
            int var_temp_esp_1 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(var_temp_esp_0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp))),
                    RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            // The flags are taken from the second increment only, since it is the last INC whose
            // flags remain.
            boolean var_temp_bool_pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            // The address is rebuilt, but its value is not stored anywhere.
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -5));
            // The carry flag is not written on this path, so it keeps its value from before the
            // block.
            cpu.setOverflowFlag(var_temp_bool_oflag);
            cpu.setSignFlag(var_temp_bool_sflag);
            cpu.setZeroFlag(var_temp_bool_zflag);
            cpu.setAuxiliaryCarryFlag(var_temp_bool_aflag);
            cpu.setParityFlag(var_temp_bool_pflag);
            cpu.esp = var_temp_esp_1;
            // eip moves 2 bytes, the position value of microcodes 4 to 7, so the handler sees eip
            // at the faulting store.
            cpu.eip += 2;
            
            // The handler is called only after SP, the flags and eip are written, so it sees the
            // committed state.
            cpu.handleRealModeException(e);
            
            return x86count;
        }
        // Reuses the SS and EBP read at entry; the store above writes only memory, not these
        // locals.
        Segment var_temp_seg0_0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the same BP-5 offset, but built on the value of the MEM_RESET helper as its base
        // instead of 0.
        int var_temp_int_021 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -5));
        int var_temp_reg0_0;
        try
        {
            // The second access reads back the byte stored above; it can throw just like the
            // store.
            var_temp_reg0_0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(var_temp_seg0_0,var_temp_int_021);
        }
        catch(ProcessorException e)
        {
            // commit the two preceding INC SP instructions before handing over the exception
            int esp;
            int var_temp_esp_0;
            int var_temp_esp_1 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(var_temp_esp_0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp))),
                    RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            boolean var_temp_bool_oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -5));
            cpu.setOverflowFlag(var_temp_bool_oflag);
            cpu.setSignFlag(var_temp_bool_sflag);
            cpu.setZeroFlag(var_temp_bool_zflag);
            cpu.setAuxiliaryCarryFlag(var_temp_bool_aflag);
            cpu.setParityFlag(var_temp_bool_pflag);
            cpu.esp = var_temp_esp_1;
            // eip moves 5 here, the position value of microcodes 8 to 15, because the store before
            // this load has already completed.
            cpu.eip += 5;
     
            cpu.handleRealModeException(e);
            
            return x86count;
        }
        int var_temp_eax;
        // The loaded byte goes into the AL part of the cached EAX. The result reaches cpu.eax only
        // at the end, after nothing else can throw.
        int var_temp_int_022 = var_temp_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                var_temp_reg0_0);
        int esp;
        int var_temp_esp_0;
        // This is the normal-path copy of the two SP increments, each built on the previous
        // result.
        int var_temp_esp_1 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(var_temp_esp_0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp))),
                RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(var_temp_esp_0)));
        int var_temp_int_026;
        int var_temp_reg1;
        int var_temp_int_026_nef_SUB_reg0_reg1_reg0;
        boolean var_temp_bool_zflag;
        // eip is first advanced by the block length 12. The JNZ helper then gets the immediate 4
        // and the zero flag of AL minus -1, and returns the next eip. In 8 bits, AL = 0xFF minus
        // 0xFF gives 0, which sets the zero flag.
        int var_temp_int_025 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                12), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4),
                var_temp_bool_zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_026_nef_SUB_reg0_reg1_reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_temp_int_026 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(var_temp_eax),
                var_temp_reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1))));
        boolean var_temp_bool_028 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_026_nef_SUB_reg0_reg1_reg0);
        boolean var_temp_bool_029 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_026_nef_SUB_reg0_reg1_reg0);
        int var_temp_int_031;
        // reg2 is derived from the original AL once and shared by the auxiliary-carry and overflow
        // helpers, together with the result and the subtrahend.
        boolean var_temp_bool_032 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(var_temp_int_026_nef_SUB_reg0_reg1_reg0,
                var_temp_reg1,
                var_temp_int_031 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_temp_int_026));
        boolean var_temp_bool_033 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_026_nef_SUB_reg0_reg1_reg0);
        boolean var_temp_bool_034 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(var_temp_int_026_nef_SUB_reg0_reg1_reg0,
                var_temp_reg1, var_temp_int_031);
        // The return value of this call is not used.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only the compare's six flags are written. On this path they stand in for the flags of
        // the two INC SP steps, which come earlier in the sequence.
        cpu.setOverflowFlag(var_temp_bool_034);
        cpu.setSignFlag(var_temp_bool_033);
        cpu.setZeroFlag(var_temp_bool_zflag);
        cpu.setAuxiliaryCarryFlag(var_temp_bool_032);
        cpu.setParityFlag(var_temp_bool_029);
        cpu.setCarryFlag(var_temp_bool_028);
        // eip, esp and eax are written last, after every step that can throw.
        cpu.eip = var_temp_int_025;
        cpu.esp = var_temp_esp_1;
        cpu.eax = var_temp_int_022;
        
        return x86count;
    }
    
    /**
     * This must match the 12 passed to the eip update in execute and the last position value.
     */
    public int getX86Length()
    {
        return 12;
    }
    /**
     * This must agree with x86count in execute.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Holds 33 entries, matched by index to the 33 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[33];
microcodes[0] = 19;
microcodes[1] = 54;
microcodes[2] = 33;
microcodes[3] = 56;
microcodes[4] = 19;
microcodes[5] = 54;
microcodes[6] = 33;
microcodes[7] = 56;
microcodes[8] = 34;
microcodes[9] = 5;
microcodes[10] = 7;
microcodes[11] = 3;
microcodes[12] = -5;
microcodes[13] = 1;
microcodes[14] = 66;
microcodes[15] = 0;
microcodes[16] = 5;
microcodes[17] = 7;
microcodes[18] = 3;
microcodes[19] = -5;
microcodes[20] = 1;
microcodes[21] = 22;
microcodes[22] = 24;
microcodes[23] = 0;
microcodes[24] = 34;
microcodes[25] = 26;
microcodes[26] = -1;
microcodes[27] = 16;
microcodes[28] = 44;
microcodes[29] = 2;
microcodes[30] = 8;
microcodes[31] = 4;
microcodes[32] = 23;

        return microcodes;
    }

    /**
     * Positions rise with the index from 1 to 12, and each group of microcodes shares one value;
     * the 2 and 5 match the eip steps in the two catch blocks.
     */
    public int[] getPositions()
    {
        int[] positions = new int[33];
positions[0] = 1;
positions[1] = 1;
positions[2] = 1;
positions[3] = 1;
positions[4] = 2;
positions[5] = 2;
positions[6] = 2;
positions[7] = 2;
positions[8] = 5;
positions[9] = 5;
positions[10] = 5;
positions[11] = 5;
positions[12] = 5;
positions[13] = 5;
positions[14] = 5;
positions[15] = 5;
positions[16] = 8;
positions[17] = 8;
positions[18] = 8;
positions[19] = 8;
positions[20] = 8;
positions[21] = 8;
positions[22] = 8;
positions[23] = 8;
positions[24] = 10;
positions[25] = 10;
positions[26] = 10;
positions[27] = 10;
positions[28] = 10;
positions[29] = 12;
positions[30] = 12;
positions[31] = 12;
positions[32] = 12;

        return positions;
    }
    
    /**
     * Builds toString() followed by one "index: value" line per microcode, for example "12: -5".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            sb.append(i).append(": ").append(array[i]).append('\n');
        
        return sb.toString();
    }
}
