/*
 * Emulates a fixed run of seven x86 instructions, 17 bytes long, on a protected-mode Processor.
 * The instructions are: a dword store of EDX to DS:[ESI+EAX], ESI += 4, ECX += 1, EDX loaded from
 * DS:[EBX+8] and then added to DS:[EBX+12], a signed compare of ECX with EDX, and a short jump
 * back taken when ECX is less. execute works on local copies and writes registers, flags and EIP
 * into the Processor only after the last point that can throw. Each memory access, and the jump,
 * that can throw ProcessorException has its own handler. That handler commits just the effects of
 * the earlier instructions, moves EIP to the faulting one and passes the exception to the
 * processor. getMicrocodes and getPositions return two 41-entry tables for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, and execute reads every input from the Processor argument, so one
 * instance can be run repeatedly.
 */
public class FAST_PM__664637096 extends ProtectedModeTemplateBlock {
    /**
     * Byte length of the covered code; the same 17 is passed when computing the fall-through EIP
     * and is the last value in getPositions.
     */
    public int getX86Length() {return 17;}
    /**
     * Number of x86 instructions in the block; execute returns this same 7 on the normal path and
     * on each fault path.
     */
    public int getX86Count() {return 7;}

    /**
     * Inputs are read up front into locals and the cpu fields are written only at the end of
     * whichever path is taken, so a thrown ProcessorException never leaves part of an instruction
     * applied.
     */
    public int execute(Processor cpu) {
        Segment ds;
        // DS is read once and reused for both loads below; none of the seven instructions writes
        // DS, so the cached value stays exact.
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // The store address uses ESI before the later ESI += 4, matching the store coming first;
        // esi is kept so the fault handlers can derive ESI + 4 from the same starting value.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                esi = cpu.esi), cpu.eax);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // First fault point: nothing has been committed to cpu yet.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment,
                    storeAddress, storeValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                    esi), cpu.eax);
            // EIP stays at the block start, which is the store itself, and no register or flag is
            // changed, so the exception is reported at the store with the state from before the
            // block.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment firstLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // The first load reads EBX + 8; EBX is saved in ebx so the second load and the fault paths
        // use the same base.
        int firstLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = cpu.ebx), 8);
        int firstLoaded;
        try {
            firstLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstLoadSegment,
                    firstLoadAddress);
        } catch (ProcessorException e) {
            // A fault here means the store, ESI += 4 and ECX += 1 completed, so their results are
            // committed. CF comes from the ESI add, while PF, AF, ZF, SF and OF come from the
            // increment, because INC leaves CF untouched. Example: ESI 0xFFFFFFFE gives CF 1 from
            // the add, and ECX 0x7FFFFFFF gives OF 1 from the increment.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 8);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = newEsi;
            cpu.ecx = newEcx;
            // Offset 7 is the start of the faulting load, after the first three instructions,
            // which end at 3, 6 and 7 in getPositions.
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment secondLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second load reads EBX + 12 through the same cached DS and EBX.
        int secondLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 12);
        int secondLoaded;
        try {
            secondLoaded = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(secondLoadSegment,
                    secondLoadAddress);
        } catch (ProcessorException e) {
            // By now the first load has also completed, so EDX takes its value. ESI, ECX and the
            // flags match the previous handler because a load changes no flag.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstLoaded);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 12);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = newEsi;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            // Offset 10 is the start of the faulting load-and-add, the fourth instruction having
            // ended there.
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        // Normal path: the incremented ECX and the new EDX, firstLoaded + secondLoaded, become the
        // operands of the compare below.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstLoaded)),
                secondLoaded));
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment cs = cpu.cs;
        // Fall-through EIP, computed with the block length 17; a taken branch is measured from it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                17);
        // The displacement -54 puts a taken jump 54 bytes before the fall-through address, that is
        // 37 bytes before the block's first byte when that address is EIP + 17.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-54);
        // compare ECX with EDX, then jump back if less
        int compareEcx;
        int compareEdx;
        int difference;
        int minuend;
        // The compare computes ECX - EDX and keeps the minuend, subtrahend and difference, so
        // every flag is derived from the same three values. Example: ECX 3 and EDX 5 give -2 with
        // SF 1 and OF 0. ECX 0x7FFFFFFF and EDX -1 wrap to 0x80000000 with SF 1 and OF 1.
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                compareEdx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)),
                compareEdx,
                minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareEcx));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpEip;
        // JL is taken when SF differs from OF, i.e. when ECX < EDX as signed values. The first
        // example above jumps; the second does not, even though SF is 1.
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    nextEip, jumpOffset, overflow, sign);
        } catch (ProcessorException e) {
            // If computing the jump target throws, the six earlier instructions are all complete.
            // The full compare flags and the new ESI, EDX and ECX are committed, and EIP is set to
            // offset 15, the jump itself.
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend,
                    compareEdx);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    compareEdx, minuend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = faultEsi;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip = cpu.eip + 15;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The remaining compare flags are derived only once the jump has succeeded, since the jump
        // itself reads only OF and SF.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend,
                compareEdx);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                compareEdx, minuend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP takes the branch result, either the taken target or the fall-through, and the
        // registers take the values produced by the seven instructions.
        cpu.eip = jumpEip;
        cpu.esi = newEsi;
        cpu.edx = edx;
        cpu.ecx = ecx;
        return 7;
    }

    /**
     * Returns a new 41-entry array on each call, the same length as the one from getPositions;
     * execute does not read these values.
     */
    public int[] getMicrocodes() {
        int[] microcodes;
        microcodes = new int[41];
        microcodes[0] = 220;
        microcodes[1] = 14;
        microcodes[2] = 313;
        microcodes[3] = 307;
        microcodes[4] = 161;
        microcodes[5] = 0;
        microcodes[6] = 204;
        microcodes[7] = 168;
        microcodes[8] = 4;
        microcodes[9] = 20;
        microcodes[10] = 207;
        microcodes[11] = 202;
        microcodes[12] = 203;
        microcodes[13] = 54;
        microcodes[14] = 205;
        microcodes[15] = 170;
        microcodes[16] = 14;
        microcodes[17] = 310;
        microcodes[18] = 3;
        microcodes[19] = 8;
        microcodes[20] = 169;
        microcodes[21] = 209;
        microcodes[22] = 0;
        microcodes[23] = 220;
        microcodes[24] = 14;
        microcodes[25] = 310;
        microcodes[26] = 3;
        microcodes[27] = 12;
        microcodes[28] = 215;
        microcodes[29] = 20;
        microcodes[30] = 209;
        microcodes[31] = 202;
        microcodes[32] = 0;
        microcodes[33] = 203;
        microcodes[34] = 217;
        microcodes[35] = 16;
        microcodes[36] = 167;
        microcodes[37] = 2;
        microcodes[38] = 8;
        microcodes[39] = -54;
        microcodes[40] = 105;
        return microcodes;
    }

    /**
     * Returns a new 41-entry array of non-decreasing byte offsets. It has seven distinct values,
     * 3, 6, 7, 10, 13, 15 and 17, one per instruction, and the fault handlers in execute move EIP
     * to 7, 10 and 15, which are among them.
     */
    public int[] getPositions() {
        int[] positions;
        positions = new int[41];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        positions[30] = 13;
        positions[31] = 13;
        positions[32] = 13;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 15;
        // The last four entries share offset 17, the end of the block and the value getX86Length
        // returns.
        positions[37] = 17;
        positions[38] = 17;
        positions[39] = 17;
        positions[40] = 17;
        return positions;
    }}
