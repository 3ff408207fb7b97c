/*
 * Runs a fixed run of four protected-mode x86 instructions, 21 bytes long, straight against a
 * Processor. It copies a byte from one DS address through BL to the next address, subtracts 4 from
 * EBP and then branches on the sign of that result. Results are held in locals and written back to
 * the Processor only at the end or in a fault handler. A fault handler writes back the work of the
 * instructions that already finished, moves EIP to the faulting instruction and hands the
 * exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_536067605 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 21;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Builds a new 22-entry array on each call; its indices line up one-to-one with getPositions
     * and are listed by getDisplayString.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[22];
ucodes[0] = 14;
ucodes[1] = 229;
ucodes[2] = 2678976;
ucodes[3] = 22;
ucodes[4] = 81;
ucodes[5] = 0;
ucodes[6] = 131;
ucodes[7] = 14;
ucodes[8] = 229;
ucodes[9] = 2678977;
ucodes[10] = 66;
ucodes[11] = 0;
ucodes[12] = 241;
ucodes[13] = 168;
ucodes[14] = 4;
ucodes[15] = 16;
ucodes[16] = 257;
ucodes[17] = 167;
ucodes[18] = 2;
ucodes[19] = 255;
ucodes[20] = 16408;
ucodes[21] = 422;
        return ucodes;
    }

    /**
     * Gives, for each microcode index, the byte boundary of its instruction: 6, 12, 15 and 21,
     * where the last equals getX86Length. execute uses the boundary before a faulting instruction
     * (0, 6 or 15) as its EIP offset.
     */
    public int[] getPositions()
    {
        int[] positions = new int[22];
positions[0] = 6;
positions[1] = 6;
positions[2] = 6;
positions[3] = 6;
positions[4] = 6;
positions[5] = 6;
positions[6] = 12;
positions[7] = 12;
positions[8] = 12;
positions[9] = 12;
positions[10] = 12;
positions[11] = 12;
positions[12] = 15;
positions[13] = 15;
positions[14] = 15;
positions[15] = 15;
positions[16] = 15;
positions[17] = 15;
positions[18] = 21;
positions[19] = 21;
positions[20] = 21;
positions[21] = 21;
        return positions;
    }

    public int execute(Processor cpu)
    {
            // reg0 to reg2 start at zero so they are set on every path. ret is assigned on each
            // branch before leaving OUTER.
            int reg0 = 0 , reg1 = 0 , reg2 = 0;
            int ret;
            // Every path, normal or fault, leaves through break OUTER, so there is a single
            // return.
            OUTER: {
            Segment ds = cpu.ds;
            Segment seg0 = null;
            seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The byte source is the immediate 2678976 combined with a fresh address of 0.
            int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0 , 2678976);
            try {
                    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0 , addr0);
            } catch (ProcessorException e) {
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0 , 2678976);
                // The first instruction faulted, so nothing is written back and EIP stays at the
                // block start.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                ret = 4;
                break OUTER;
            };
            seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The address register is reset before the second immediate, 2678977, one byte past
            // the source, is applied.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2678977);
            // Only BL changes; the other bits of EBX come from cpu.ebx. The result stays in a
            // local until it is committed.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx , reg0);
            // The byte stored is read back from the merged EBX rather than from the loaded value.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx);
            try {
                    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0 , addr0 , reg0);
            } catch (ProcessorException e) {
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2678977);
                cpu.ebx = ebx;
                // The load and the BL update finished, so EBX is committed. EIP moves 6 bytes to
                // the start of the faulting store.
                cpu.eip += 6;
                cpu.handleProtectedModeException(e);
                ret = 4;
                break OUTER;
            };
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
            // diff is EBP minus 4. For example, EBP 10 gives 6 and EBP 2 gives -2 as a 32-bit
            // value.
            int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0 , reg1);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
            Segment cs = cpu.cs;
            // The fall-through EIP is worked out from the current EIP and the full block length of
            // 21, not from the branch's own position.
            int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip , 21);
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16408);
            // The sign flag is computed before the branch because the branch needs it to choose
            // between nextEip and the target 16408.
            boolean res = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            int newEip;
            try {
                    newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs , nextEip , target , res);
            } catch (ProcessorException e) {
                // The subtraction finished before the branch faulted. Its EBP and all six flags
                // are therefore committed before EIP moves 15 bytes to the branch.
                int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                boolean fres = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 , reg1);
                boolean fres0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
                boolean fres1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff , reg1 , reg2);
                boolean fres2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
                boolean fres3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff , reg1 , reg2);
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(fres3);
                cpu.setSignFlag(res);
                cpu.setZeroFlag(fres2);
                cpu.setAuxiliaryCarryFlag(fres1);
                cpu.setParityFlag(fres0);
                cpu.setCarryFlag(fres);
                cpu.ebp = faultEbp;
                cpu.ebx = ebx;
                cpu.eip += 15;
                cpu.handleProtectedModeException(e);
                ret = 4;
                break OUTER;
            };
            // Carry, auxiliary and overflow need reg2, a value derived from the original EBP,
            // together with the subtrahend in reg1.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean res0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 , reg1);
            boolean res1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean res2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff , reg1 , reg2);
            boolean res3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean res4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff , reg1 , reg2);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(res4);
            cpu.setSignFlag(res);
            cpu.setZeroFlag(res3);
            cpu.setAuxiliaryCarryFlag(res2);
            cpu.setParityFlag(res1);
            cpu.setCarryFlag(res0);
            // Registers and flags are written to cpu only after the branch succeeds, so a fault
            // never leaves them half updated.
            cpu.eip = newEip;
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            // Returns 4, the same count getX86Count reports, on this path and on every fault path.
            ret = 4;
            break OUTER;
            };
        return ret;
    }


        /**
         * Prints toString() and then one "index: value" line per microcode, such as "0: 14".
         */
        public String getDisplayString()
        {
                StringBuilder strbuf = new StringBuilder();

                strbuf.append(toString());
                strbuf.append('\n');
                int[] ucodes = getMicrocodes();

                for (int i = 0; i < ucodes.length; i++) {
                        strbuf.append(i);
                        strbuf.append(": ");
                        strbuf.append(ucodes[i]);
                        strbuf.append('\n');
                }
                return strbuf.toString();
        }
}
