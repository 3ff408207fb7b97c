/*
 * Emulates a fixed 21-byte run of six x86 instructions in protected mode as one block.
 * getMicrocodes and getPositions describe it as two parallel 31-entry tables, and execute does the
 * same work directly against the Processor. execute adds 4 to eax, increments edx, stores ecx and
 * then esi as dwords at two fixed DS-relative offsets, subtracts 3 from the new edx to get flags,
 * and ends with a conditional relative jump. Register and flag results stay in locals until the
 * end or a fault handler, so cpu is unchanged until one of those commit points. Each of the three
 * steps that can fault has a handler that commits the earlier instructions' results, sets eip to
 * the start of the faulting instruction and passes the ProcessorException to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class  FAST_PM_1662714954 extends ProtectedModeTemplateBlock
{

    /**
     * Total byte length of the block, equal to the last entry of getPositions (21) and to the
     * length passed to the eip update in execute.
     */
    public int getX86Length()
    { return 21; }

    /**
     * Six matches the six distinct offsets in getPositions (3, 4, 10, 16, 19 and 21), one per
     * instruction.
     */
    public int getX86Count()
    { return 6; }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: microcodes[i] belongs to the instruction whose end offset is
        // positions[i], so both arrays must keep length 31 and the same order.
        int[] microcodes = new int[31];
        microcodes[0] = 152;
        microcodes[1] = 168;
        microcodes[2] = 4;
        microcodes[3] = 20;
        microcodes[4] = 155;
        microcodes[5] = 202;
        microcodes[6] = 220;
        microcodes[7] = 54;
        microcodes[8] = 209;
        microcodes[9] = 170;
        microcodes[10] = 203;
        microcodes[11] = 14;
        microcodes[12] = 229;
        microcodes[13] = -19424;
        microcodes[14] = 161;
        microcodes[15] = 0;
        microcodes[16] = 204;
        microcodes[17] = 14;
        microcodes[18] = 229;
        microcodes[19] = -19356;
        microcodes[20] = 161;
        microcodes[21] = 0;
        microcodes[22] = 220;
        microcodes[23] = 168;
        microcodes[24] = 3;
        microcodes[25] = 16;
        microcodes[26] = 167;
        microcodes[27] = 2;
        microcodes[28] = 8;
        microcodes[29] = -76;
        microcodes[30] = 105;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Runs of equal values group microcodes by instruction; for example, indices 10 to 15 all
        // read 10, so they belong to the instruction spanning bytes 4 to 10, the first store.
        int[] positions = new int[31];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        return positions;
    }

    public int execute(Processor cpu)
    {
        // Returned unchanged on every path, success or fault, and equal to getX86Count.
        int exception = 6;
        Segment ds;
        // ds is cached here and reused for the second store instead of being read from cpu again.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // First store target is a fixed immediate offset with base 0, written through the DS
        // segment by the store helper.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339872);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {
            // First point that can fault; nothing has been written to cpu yet, so the handler must
            // itself commit the eax and edx results of the two earlier instructions.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // On a fault the pending register and flag results are committed before the exception is handled
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            // Carry comes from the eax addition while parity, auxiliary, zero, sign and overflow
            // come from the edx increment, which leaves carry alone.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339872);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            // 4 is the end offset of the second instruction in getPositions, so eip lands on the
            // first byte of the faulting ecx store.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return exception;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second target has a different fixed offset, and its base comes from MEM_RESET rather
        // than the literal 0 used for the first store.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339940);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            // By this point the ecx store has completed, so the handler commits only eax, edx and
            // the flags, and eip moves by 10, the start of the esi store.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339940);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return exception;
        }
        // Both stores succeeded, so eax and edx are final, but they stay in locals until the jump
        // helper is past its fault point.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
        Segment cs = cpu.cs;
        // Address just past the block: the current eip plus the length 21, which is the base the
        // jump offset is applied from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        // The byte cast keeps the offset at -76 when it is widened to int.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((byte) -76);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
        // The new edx is compared with 3, and only flags are kept, so edx itself is not changed;
        // for example, cpu.edx 1 becomes 2 and the difference is 2 minus 3, which is -1.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // reg2 is derived from edx by the SUB helper and goes with difference and reg1 to the
        // overflow, carry and auxiliary flag helpers.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpEip;
        try {
            // Only oflag and sflag are passed, so the rest of the compare flags can wait; because
            // this call can fault, cpu still holds none of the block's results.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // The remaining compare flags are computed here and again on the success path, since
            // the jump does not need them.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = faultEax;
            // 19 is the end offset of the compare in getPositions, the first byte of the jump, so
            // the add, the increment, both stores and the compare flags are all committed.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return exception;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is set outright to the helper's result instead of being advanced, unlike the fault
        // paths.
        cpu.eip = jumpEip;
        cpu.edx = edx;
        cpu.eax = eax;
        return exception;
    }
}
