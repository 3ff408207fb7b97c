/*
 * Runs five protected-mode x86 instructions, 18 bytes in all, as one block against the Processor's
 * registers. In order they are a 32-bit multiply of EAX by 18, a dword load from a fixed DS offset
 * into EDX, a dword load from DS at EDX+EAX+14 into EAX, a store of EAX to DS at EBX+46, and an
 * 8-bit relative jump. Results stay in locals and are written to cpu only after every memory
 * access and the jump target check succeed. Each catch writes back just the effects of the
 * instructions before the faulting one, moves eip to that instruction's offset and passes the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1384557147 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // u is returned on every path, including after a fault, and equals getX86Count.
        int u = 5;
        Segment ds = cpu.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first load uses only a fixed displacement and no register part, so its address does
        // not depend on the multiply that precedes it.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040088);
        int value;

        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            int eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            // On this path the multiply has not run yet, because normally it is only done inside
            // the address expression further down, so it is computed here from cpu.eax and 18 to
            // be committed.
            int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18);
            value = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(eax, imm);
            value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(eax, imm);

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040088);
            cpu.setOverflowFlag(OF);
            cpu.setCarryFlag(CF);
            cpu.eax = value;
            // 3 is the byte length of the multiply and the first offset in getPositions, so eip
            // ends up at the faulting load.
            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return u;
        }
        int point_temp = value;

        int edx;
        int eax;
        int imm;
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The nested helpers build the address from a cleared base: EDX becomes the first loaded
        // dword, EAX the multiply result, then 14 is added. The assignments capture edx, eax and
        // imm for the later fault paths and the final commit; with cpu.eax 2 the multiply gives
        // 36.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                      point_temp)),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                          ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(
                          eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                  cpu.eax),
                                          imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))), 14);

        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(eax, imm));
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                            edx),
                                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                              ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(eax, imm))), 14);

            cpu.setOverflowFlag(OF);
            cpu.setCarryFlag(CF);
            cpu.edx = edx;
            cpu.eax = value;
            // 9 is the end of the first two instructions, so edx and the multiplied eax are
            // committed but not the value that failed to load.
            cpu.eip += 9;

            cpu.handleProtectedModeException(e);
            return u;
        }
        int point_temp2 = value;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EBX is read straight from cpu because no instruction in the block writes it.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                cpu.ebx), 46);
        int storedEax;
        // storedEax keeps the loaded dword as the new EAX, and the same number is passed back
        // through LOAD0_EAX as the value to write.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(point_temp2));

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException e) {
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                    cpu.ebx), 46);

            cpu.setOverflowFlag(OF);
            cpu.setCarryFlag(CF);
            cpu.edx = edx;
            // Here EAX holds the loaded dword rather than the multiply result, since the load at
            // offset 9 finished before the store at 13 faulted.
            cpu.eax = storedEax;
            cpu.eip += 13;

            cpu.handleProtectedModeException(e);
            return u;
        }

        Segment CS = cpu.cs;
        // EIP first moves past the whole 18-byte block so the jump of 7 is measured from its end;
        // a block at 0x1000 lands at 0x1000 + 18 + 7 = 0x1019.
        int EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int relip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);

        try {
            // The jump can throw after checking the target against CS, so cpu.eip is only written
            // once it returns.
            EIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(CS, EIP, relip);
        } catch (ProcessorException e) {
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(eax, imm);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setCarryFlag(CF);
            cpu.edx = edx;
            cpu.eax = storedEax;
            cpu.eip += 16;

            cpu.handleProtectedModeException(e);
            return u;
        }
        // The multiply is the only step here that sets flags, so CF and OF come from its operands
        // and are committed with the registers only after all five instructions succeed.
        boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(eax, imm);
        boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(eax, imm);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setCarryFlag(CF);
        cpu.eip = EIP;
        cpu.edx = edx;
        cpu.eax = storedEax;
        return u;
    }

    public int getX86Length() {
        // Matches the 18 used for the EIP update in execute.
        return 18;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Thirty entries, read in step with getPositions, which has the same length.
        int[] codes = new int[30];
        codes[0] = 152;
        codes[1] = 168;
        codes[2] = 18;
        codes[3] = 353;
        codes[4] = 155;
        codes[5] = 14;
        codes[6] = 229;
        codes[7] = 8472;
        codes[8] = 169;
        codes[9] = 209;
        codes[10] = 0;
        codes[11] = 14;
        codes[12] = 309;
        codes[13] = 307;
        codes[14] = 3;
        codes[15] = 14;
        codes[16] = 169;
        codes[17] = 155;
        codes[18] = 0;
        codes[19] = 152;
        codes[20] = 14;
        codes[21] = 310;
        codes[22] = 3;
        codes[23] = 46;
        codes[24] = 161;
        codes[25] = 0;
        codes[26] = 2;
        codes[27] = 8;
        codes[28] = 7;
        codes[29] = 70;
        return codes;
    }

    public int[] getPositions() {
        // The values step through 3, 9, 13, 16 and 18, the same offsets the fault paths add to
        // eip, and end at getX86Length.
        int[] pos = new int[30];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 9;
        pos[6] = 9;
        pos[7] = 9;
        pos[8] = 9;
        pos[9] = 9;
        pos[10] = 9;
        pos[11] = 13;
        pos[12] = 13;
        pos[13] = 13;
        pos[14] = 13;
        pos[15] = 13;
        pos[16] = 13;
        pos[17] = 13;
        pos[18] = 13;
        pos[19] = 16;
        pos[20] = 16;
        pos[21] = 16;
        pos[22] = 16;
        pos[23] = 16;
        pos[24] = 16;
        pos[25] = 16;
        pos[26] = 18;
        pos[27] = 18;
        pos[28] = 18;
        pos[29] = 18;
        return pos;
    }
}
