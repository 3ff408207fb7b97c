/*
 * Runs one fixed 17-byte stretch of protected-mode x86 code as a single step. It reads a byte at
 * DS:EBX into AL, stores it at DS:[EDX+1-1], adds 4 to EBX, compares the new EDX with 717952, and
 * jumps back 17 bytes while they differ. execute builds every new register and flag value in
 * locals and writes them to cpu only at the end. So when a memory access or the jump throws
 * ProcessorException, cpu holds only what that catch block commits. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block as 17 bytes, six instructions and 31
 * microcodes with their end offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class keeps no fields, so all state passed between steps lives in locals of execute or in
 * the Processor handed in.
 */
public class FAST_PM_1907083852 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, the count getX86Count reports, whether the block completes or a
     * fault is passed to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        // X86 Length: 17

        int x86_inc = 6;

        Segment register_ds;
        // DS and EBX are read from cpu once here, and the later store and the EBX add reuse these
        // locals rather than rereading cpu.
        Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(register_ds = cpu.ds);
        int register_ebx;
        int addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                register_ebx = cpu.ebx);
        int reg_al;
        try {
            // This load is the first access that can fault. Its catch commits only the EDX
            // increment and the five flags it computes, and moves eip forward by one byte. It
            // leaves AL, EBX and memory as they were.
            reg_al = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException exp) {
            // The incremented EDX is recomputed from cpu.edx for the value and again for each
            // flag. The catch writes no carry flag, so cpu's carry keeps its earlier value.
            int edx_inc = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean pflag_inc = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean aflag_inc = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean zflag_inc = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean sflag_inc = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean oflag_inc = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, register_ebx);
            cpu.setOverflowFlag(oflag_inc);
            cpu.setSignFlag(sflag_inc);
            cpu.setZeroFlag(zflag_inc);
            cpu.setAuxiliaryCarryFlag(aflag_inc);
            cpu.setParityFlag(pflag_inc);
            cpu.edx = edx_inc;
            cpu.eip++;
            cpu.handleProtectedModeException(exp);
            return x86_inc;
        }
        int al_value = reg_al;
        Segment seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(register_ds);
        int edx_inc;
        // The store address is the incremented EDX plus the immediate -1, which is the EDX value
        // on entry. For example, with cpu.edx 0x1000, edx_inc is 0x1001 and addr0_1 is 0x1000.
        // edx_inc is kept for the compare, the catch blocks and the final commit.
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_inc = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))),
                -1);
        int eax_new;
        // eax_new replaces only the low byte of cpu.eax with the loaded byte, and al_store reads
        // that byte back. The byte written to memory therefore matches AL in the EAX that is
        // committed later.
        int al_store = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                al_value));
        try {
            // If the store faults, memory is unchanged but the catch commits several results.
            // These are the EBX add with its six flags, the incremented EDX, and the new EAX. It
            // then advances eip by six bytes before handing over the exception.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_1,
                    addr0_1, al_store);
        } catch (ProcessorException exp) {
            int ebx_sum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // Carry and the other flags are each derived from a fresh recomputation of EBX + 4
            // from register_ebx. No shared intermediate is kept between them.
            boolean cflag_add = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx)));
            boolean pflag_add = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean aflag_add = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx)));
            boolean zflag_add = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sflag_add = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean oflag_add = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_inc), -1);
            cpu.setOverflowFlag(oflag_add);
            cpu.setSignFlag(sflag_add);
            cpu.setZeroFlag(zflag_add);
            cpu.setAuxiliaryCarryFlag(aflag_add);
            cpu.setParityFlag(pflag_add);
            cpu.setCarryFlag(cflag_add);
            cpu.ebx = ebx_sum;
            cpu.edx = edx_inc;
            cpu.eax = eax_new;
            cpu.eip += 6;
            cpu.handleProtectedModeException(exp);
            return x86_inc;
        }
        // EBX + 4 is computed now but stored in cpu.ebx only after the jump succeeds, or in the
        // jump's catch.
        int ebx_new = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment cs = cpu.cs;
        // next_eip is the address just past the block, cpu.eip + 17. Adding the -17 offset loaded
        // below returns to cpu.eip, so a taken jump reruns this same block.
        int next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                17);
        int jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-17);
        int edx_loaded;
        int cmp_immediate;
        int cmp_result;
        // Only the zero flag is computed before the jump because the branch depends on it alone.
        // For example, edx_inc equal to 717952 makes cmp_result 0 and zflag_sub true, so the
        // branch falls through to next_eip. Any other value sets zflag_sub false and the jump goes
        // back 17 bytes.
        boolean zflag_sub = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(cmp_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx_loaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_inc),
                cmp_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(717952)));
        int new_eip;
        try {
            // The jump itself can throw, which is checked against cs. Nothing has been written to
            // cpu yet at this point.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    next_eip, jump_offset, zflag_sub);
        } catch (ProcessorException exp) {
            // On a jump fault, all earlier results are committed together with the compare's six
            // flags. eip is moved 15 bytes forward, the offset where the jump starts according to
            // getPositions.
            int ebx_sum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(register_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int sub_operand;
            boolean cflag_sub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_operand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_loaded),
                    cmp_immediate);
            boolean pflag_sub = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cmp_result);
            boolean aflag_sub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cmp_result,
                    cmp_immediate, sub_operand);
            boolean sflag_sub = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cmp_result);
            boolean oflag_sub = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cmp_result,
                    cmp_immediate, sub_operand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_sub);
            cpu.setSignFlag(sflag_sub);
            cpu.setZeroFlag(zflag_sub);
            cpu.setAuxiliaryCarryFlag(aflag_sub);
            cpu.setParityFlag(pflag_sub);
            cpu.setCarryFlag(cflag_sub);
            cpu.ebx = ebx_sum;
            cpu.edx = edx_inc;
            cpu.eax = eax_new;
            cpu.eip += 15;
            cpu.handleProtectedModeException(exp);
            return x86_inc;
        }
        int sub_operand;
        // The remaining compare flags are computed only after the jump succeeds. They use the same
        // edx_loaded, cmp_immediate and cmp_result as the zero flag, so all six describe one
        // subtraction.
        boolean cflag_sub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_operand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_loaded),
                cmp_immediate);
        boolean pflag_sub = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cmp_result);
        boolean aflag_sub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cmp_result,
                cmp_immediate, sub_operand);
        boolean sflag_sub = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cmp_result);
        boolean oflag_sub = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cmp_result,
                cmp_immediate, sub_operand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before the registers, and eip takes new_eip, either the block start or
        // next_eip. Nothing reaches cpu before the last point that can throw, so a fault never
        // leaves a half-committed state.
        cpu.setOverflowFlag(oflag_sub);
        cpu.setSignFlag(sflag_sub);
        cpu.setZeroFlag(zflag_sub);
        cpu.setAuxiliaryCarryFlag(aflag_sub);
        cpu.setParityFlag(pflag_sub);
        cpu.setCarryFlag(cflag_sub);
        cpu.eip = new_eip;
        cpu.ebx = ebx_new;
        cpu.edx = edx_inc;
        cpu.eax = eax_new;
        return x86_inc;
    }



/**
 * Byte length of the block. It matches the 17 used for next_eip, the -17 jump offset, and the last
 * entry of getPositions.
 */
public int getX86Length() {
return 17;
}
/**
 * Instruction count of the block. It equals the x86_inc value execute returns and the number of
 * distinct end offsets in getPositions.
 */
public int getX86Count() {
return 6;
}
/**
 * Returns a new 31-entry array on each call, one microcode per slot, in the same order as the
 * entries of getPositions.
 */
public int[] getMicrocodes() {
int[] microcodes = new int[31];
microcodes[0]= 220;
microcodes[1]= 54;
microcodes[2]= 209;
microcodes[3]= 170;
microcodes[4]= 14;
microcodes[5]= 310;
microcodes[6]= 22;
microcodes[7]= 24;
microcodes[8]= 0;
microcodes[9]= 199;
microcodes[10]= 168;
microcodes[11]= 4;
microcodes[12]= 20;
microcodes[13]= 200;
microcodes[14]= 202;
microcodes[15]= 34;
microcodes[16]= 14;
microcodes[17]= 309;
microcodes[18]= 3;
microcodes[19]= -1;
microcodes[20]= 66;
microcodes[21]= 0;
microcodes[22]= 220;
microcodes[23]= 168;
microcodes[24]= -2944;
microcodes[25]= 16;
microcodes[26]= 167;
microcodes[27]= 2;
microcodes[28]= 8;
microcodes[29]= -17;
microcodes[30]= 23;
return microcodes;
}
/**
 * Parallel to getMicrocodes: entry i gives the byte offset, within the block, at which the
 * instruction owning microcode i ends. The values never decrease, run through the six offsets 1,
 * 3, 6, 9, 15 and 17, and end at the block length of 17.
 */
public int[] getPositions() {
int[] positions = new int[31];
positions[0]= 1;
positions[1]= 1;
positions[2]= 1;
positions[3]= 1;
positions[4]= 3;
positions[5]= 3;
positions[6]= 3;
positions[7]= 3;
positions[8]= 3;
positions[9]= 6;
positions[10]= 6;
positions[11]= 6;
positions[12]= 6;
positions[13]= 6;
positions[14]= 6;
positions[15]= 9;
positions[16]= 9;
positions[17]= 9;
positions[18]= 9;
positions[19]= 9;
positions[20]= 9;
positions[21]= 9;
positions[22]= 15;
positions[23]= 15;
positions[24]= 15;
positions[25]= 15;
positions[26]= 15;
positions[27]= 17;
positions[28]= 17;
positions[29]= 17;
positions[30]= 17;
return positions;
}

}
