/*
 * Emulates a fixed run of twelve x86 instructions as one precompiled protected-mode block. The
 * block runs two rounds. In each round ESI is copied to EDI and shifted right by 13, a dword is
 * read at 1890416 plus four times that value, a byte is read at that dword plus ESI into CL (first
 * round) or CH (second round), and SI is incremented. The block then subtracts 10 from EBP and
 * ends in a JNS. getMicrocodes and getPositions describe the block as 60 microcode words, each
 * with a running x86 byte offset. execute keeps every intermediate value in locals and writes the
 * Processor only at the end, or, when a load or the jump throws, writes the state as it stood
 * before the faulting instruction and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every getter returns constants and no fields are declared, so instances hold no state of their
 * own; all machine state lives in the Processor handed to execute.
 */
public class FAST_PM__447017023 extends ProtectedModeTemplateBlock {

    /**
     * Total byte length of the emulated instructions. execute passes the same 43 to the eip update
     * helper to form the fall-through address, and getPositions ends at 43.
     */
    public int getX86Length() {
        return 43;
    }

    /**
     * Number of x86 instructions covered by the block; execute returns this same value, 12, from
     * its normal exit and from every fault exit.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Builds a new 60-entry array on each call, so a caller that changes the result does not
     * affect later calls. Entries line up index by index with getPositions. Indices 0 to 24 and 25
     * to 49 repeat the same 25 words except at indices 19 and 44, and the values 1890416 and 20659
     * also appear as immediates in execute.
     */
    public int[] getMicrocodes() {
        int __ptr = 0;
        // Sized exactly for the 60 writes below; adding a write without enlarging the array throws
        // ArrayIndexOutOfBoundsException.
        int[] microcodes = new int[60];
        microcodes[__ptr++] = 204;
        microcodes[__ptr++] = 206;
        microcodes[__ptr++] = 208;
        microcodes[__ptr++] = 26;
        microcodes[__ptr++] = 13;
        microcodes[__ptr++] = 96;
        microcodes[__ptr++] = 206;
        microcodes[__ptr++] = 210;
        microcodes[__ptr++] = 14;
        microcodes[__ptr++] = 229;
        microcodes[__ptr++] = 1890416;
        microcodes[__ptr++] = 334;
        microcodes[__ptr++] = 169;
        microcodes[__ptr++] = 206;
        microcodes[__ptr++] = 0;
        microcodes[__ptr++] = 14;
        microcodes[__ptr++] = 314;
        microcodes[__ptr++] = 313;
        microcodes[__ptr++] = 22;
        microcodes[__ptr++] = 94;
        microcodes[__ptr++] = 0;
        microcodes[__ptr++] = 48;
        microcodes[__ptr++] = 54;
        microcodes[__ptr++] = 40;
        microcodes[__ptr++] = 56;
        microcodes[__ptr++] = 204;
        microcodes[__ptr++] = 206;
        microcodes[__ptr++] = 208;
        microcodes[__ptr++] = 26;
        microcodes[__ptr++] = 13;
        microcodes[__ptr++] = 96;
        microcodes[__ptr++] = 206;
        microcodes[__ptr++] = 210;
        microcodes[__ptr++] = 14;
        microcodes[__ptr++] = 229;
        microcodes[__ptr++] = 1890416;
        microcodes[__ptr++] = 334;
        microcodes[__ptr++] = 169;
        microcodes[__ptr++] = 206;
        microcodes[__ptr++] = 0;
        microcodes[__ptr++] = 14;
        microcodes[__ptr++] = 314;
        microcodes[__ptr++] = 313;
        microcodes[__ptr++] = 22;
        microcodes[__ptr++] = 144;
        microcodes[__ptr++] = 0;
        microcodes[__ptr++] = 48;
        microcodes[__ptr++] = 54;
        microcodes[__ptr++] = 40;
        microcodes[__ptr++] = 56;
        microcodes[__ptr++] = 241;
        microcodes[__ptr++] = 168;
        microcodes[__ptr++] = 10;
        microcodes[__ptr++] = 16;
        microcodes[__ptr++] = 257;
        microcodes[__ptr++] = 167;
        microcodes[__ptr++] = 2;
        microcodes[__ptr++] = 255;
        microcodes[__ptr++] = 20659;
        microcodes[__ptr++] = 422;
        return microcodes;
    }

    /**
     * Returns, for each microcode index, the x86 byte offset reached so far, which relates each
     * microcode to a position in the 43-byte block. The value never decreases: the non-zero steps
     * 3, 7, 3, 2, 2, 3, 7, 3, 2, 3 and 6 added to the start of 2 total 43, matching getX86Length.
     */
    public int[] getPositions() {
        int x86Count = 0;
        // Starts at 2, not 0, so the first two entries already read 2, the offset at which the
        // second instruction begins.
        int x86Size = 2;
        // Despite its name, x86Count indexes microcode slots here; all 60 are written, and the
        // last four hold 43.
        int[] positions = new int[60];
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 3;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        // This step of 7 takes the offset from 5 to 12, the same two offsets execute adds to eip
        // when the first dword load or the first byte load faults.
        x86Size += 7;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 3;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 2;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 2;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 3;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        // Second round: this step of 7 takes 22 to 29, again the start of the dword load and of
        // the byte load, which execute uses for its third and fourth fault handlers.
        x86Size += 7;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 3;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 2;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 3;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        // The last non-zero step takes 37 to 43; 37 is the offset execute restores when the jump
        // helper throws.
        x86Size += 6;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        x86Size += 0;
        positions[x86Count++] = x86Size;
        return positions;
    }

    /**
     * Lists the microcodes one per line after this object's toString, for example the line "10:
     * 1890416". It calls getMicrocodes, so a new array is built on each call.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mCode = getMicrocodes();
        for (int i=0; i<mCode.length; i++) {
            builder.append(i).append(": ").append(mCode[i]).append('\n');
        }
        return builder.toString();
    }

    /**
     * Runs all twelve instructions in one call. Values are read from cpu into locals and each
     * result stays in a local, so the Processor is left unchanged until the block finishes or
     * faults. The four memory loads and the JNS helper can throw ProcessorException. Each catch
     * rebuilds the registers and flags the earlier instructions would have produced, moves eip to
     * the start of the faulting instruction, and calls handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        // Returned from every exit, including the five fault paths; it equals getX86Count.
        int count = 12;
        Segment ds;
        // ds is captured once here. segment1 to segment3 are built from this same local, so all
        // four data loads use the DS value read at the start.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // First round, first two instructions: ESI is copied to EDI, shifted right by 13, and the
        // address is 1890416 plus four times the shifted value. For example, with esi = 0x00012345
        // the shift gives 9 and the address is 1890416 + 36 = 1890452.
        int location0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

        // access memory
        int firstDword;
        // A throw here belongs to the third instruction, which starts at byte offset 5; only the
        // copy and the shift have completed.
        try {
            firstDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, location0);
        } catch (ProcessorException e) {
            // The shifted ESI is rebuilt here because the main path kept only the derived address,
            // not the EDI value itself.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each shift flag helper receives the flag's current value from cpu together with the
            // shift operands, so the committed flag depends on both.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Only the five flags the shift helpers produce are written; AF keeps whatever value
            // cpu already had.
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            // EDI gets the shifted ESI, which is what the copy and shift before the faulting load
            // leave behind; ESI and ECX are not touched yet.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // eip still holds the block start, so adding 5 points it at the faulting load. This
            // must happen before handleProtectedModeException so the exception is raised at that
            // instruction.
            cpu.eip += 5;
            // Called only after cpu holds the partial state, so the processor handles the
            // exception against registers that match offset 5.
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is the dword just loaded, now EDI, plus the original ESI; SI has not
        // been incremented at this point.
        int location1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstDword)), esi);

        // access memory
        int lowByte;
        try {
            // A throw here belongs to the fourth instruction at offset 12. EDI already holds
            // firstDword, so the handler commits that value while the flags still come from the
            // shift.
            lowByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1, location1);
        } catch (ProcessorException e) {
            // Unlike the first handler, EDI here is the loaded dword, not the shifted ESI, because
            // the dword load has completed.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstDword);
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstDword)), esi);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // Offset 12 equals 2 (copy) + 3 (shift) + 7 (dword load), the start of the byte load
            // into CL.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_SI_esi_reg0;
        // Second round. SI is incremented first: the store helper receives the old esi and the
        // incremented value, and the result goes through the same copy, shift by 13 and scaled
        // address as in the first round. esi_nef_STORE0_SI_esi_reg0 keeps the incremented esi for
        // the later steps and handlers.
        int location2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

        // access memory
        int secondDword;
        try {
            secondDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, location2);
        } catch (ProcessorException e) {
            // A throw in the second dword load, at offset 22, comes after the CL load and the
            // first increment. So ecx with lowByte in CL, the incremented esi and the shifted EDI
            // are all committed.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    lowByte);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry is chained: the first shift's carry, computed from cpu's carry, is the
            // incoming value for the second shift's carry helper. The increment between the shifts
            // adds no carry term.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // For PF, ZF, SF and OF, the increment's flag becomes the incoming value for the
            // second shift's helper, so the increment's effect is passed through the later shift.
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // AF comes from the increment alone because no shift helper produces it; this is the
            // first handler that writes AF.
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // ESI and ECX are written for the first time on a fault path here, because the
            // increment and the CL load now come before the faulting instruction.
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // Offset 22 equals 12 + 3 (CL load) + 2 (increment) + 2 (copy) + 3 (shift), the start
            // of the second dword load.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // EDI takes secondDword, and the byte address adds the incremented esi rather than the
        // original one.
        int location3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword)),
                esi_nef_STORE0_SI_esi_reg0);

        // access memory
        int highByte;
        try {
            // A throw here belongs to the ninth instruction at offset 29. Compared with the
            // previous handler, EDI now holds secondDword; the flags, ESI and ECX are the same.
            highByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment3, location3);
        } catch (ProcessorException e) {
            // CH is still the value from cpu.ecx because the CH load is the instruction that
            // failed; only CL gets lowByte.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    lowByte);
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi_nef_STORE0_SI_esi_reg0);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // Offset 29 equals 22 plus the 7-byte dword load.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // With both byte loads done, lowByte goes into CL of the current ecx and highByte into CH
        // of that result, so the other bits of ecx come from cpu.ecx.
        int ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                lowByte), highByte);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // SUB EBP, 10. The loaded EBP, the immediate and the difference are each kept in a local
        // because the flag helpers below need all three. For example, ebp = 5 gives a difference
        // of -5.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        // The second increment is applied to the esi left by the first one, so on this path SI is
        // incremented twice in total.
        int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
        Segment cs = cpu.cs;
        // Fall-through address: the helper gets the block's starting eip and its length 43, so a
        // JNS that is not taken continues right after the block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                43);
        // 20659 is the displacement handed to the JNS helper together with cs, the fall-through
        // eip and the sign flag.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20659);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // SF comes from the SUB difference alone; this one value decides the jump and is also
        // written to cpu. In the -5 example SF is set, so the jump is not taken.
        boolean sFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try {
            // The jump helper can throw ProcessorException; a throw here commits the full result
            // of the first eleven instructions and restarts at offset 37.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, sFlag);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_CH_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    lowByte), highByte);
            // EBP is committed as the SUB difference because the subtraction precedes the jump.
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int esi_nef_STORE0_SI_esi_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            int reg2_nef_SUB_reg0;
            // The flags in this handler are the SUB flags only. The subtraction replaces all six,
            // so no shift or increment flag survives into it.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ecx = ecx_nef_STORE0_CH_ecx_reg01;
            // Offset 37 equals 29 + 3 (CH load) + 2 (increment) + 3 (SUB), the start of the JNS.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int reg2_nef_SUB_reg0;
        // CF uses the original EBP and the immediate. PF and ZF use the difference, and AF and OF
        // need the difference, the immediate and the original EBP; this is why all three were kept
        // in locals.
        boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
        boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Normal commit: all six flags come from the SUB, just as in the jump's fault handler, and
        // the shift and increment flags are never written on this path.
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zFlag);
        cpu.setAuxiliaryCarryFlag(aFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        // eip is replaced by the JNS helper's result instead of being incremented, since the
        // helper already accounts for the block length and the displacement.
        cpu.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        // EDI ends as secondDword; the first round's EDI values are overwritten and never reach
        // cpu on this path.
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        // ESI carries both increments of SI; the original esi is used only for the first-round
        // addresses.
        cpu.esi = esi_nef_STORE0_SI_esi_reg01;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
        // Returns 12, the same count as every fault path.
        return count;
    }
}
