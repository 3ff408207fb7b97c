/*
 * Runs a fixed sequence of 29 x86 instructions spanning 100 bytes against a Processor in one
 * straight-line pass, and reports fixed tables that describe the sequence. execute reads the
 * segments and registers it needs from the cpu, carries every intermediate register value in
 * locals built by ProtectedModeUCodeStaticMethods helpers, and writes registers, flags and eip
 * back only when it leaves. Each memory access and the closing conditional jump sits in its own
 * try block, whose catch commits the state as of the last finished instruction. getMicrocodes and
 * getPositions return parallel 146-entry arrays, getX86Length and getX86Count give the size and
 * count, and getDisplayString prints the microcode array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected-mode block of 29 x86 instructions spanning 100 bytes.
 */
public class FAST_PM_144003628 extends ProtectedModeTemplateBlock {

    /**
     * Returns 29 on every exit, whether the run reaches the jump or stops at a fault, so the
     * caller counts the block the same way in both cases. The cpu fields eax, ecx, edx, eip and
     * the flags are assigned only inside a catch block or in the closing sequence. Until then the
     * new values live in locals. The five stack stores and the memory reads, however, reach memory
     * as they happen, so a later fault does not undo an earlier store.
     */
    public int execute(final Processor cpu) {
        // Held in a local so that all twelve exits, eleven catch blocks plus the normal end,
        // return the same count that getX86Count reports.
        int x86Count = 29;
        Segment ss;
        // ss is read from the cpu once here and kept. Every later stack access (segment2,
        // segment3, segment4 and segment6) is rebuilt from this saved reference, so all five stack
        // accesses in the block use the segment seen on entry.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // esp is also read only once, and the block never writes it. The five stack offsets used
        // below (28 here, then 4, 40, 36 and 8) are therefore all relative to the entry esp. This
        // first address is the entry esp passed through the ESP helper with 0, then the IB helper
        // with the immediate 28.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = cpu.esp), 28);
        // Declared outside the try so the loaded byte can be used after it. Java accepts the later
        // read because the catch always returns, and the same pattern repeats for every later
        // load.
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // On a fault, commit the state reached so far, step eip past the completed
        // instructions and hand the fault to the processor.
        try {
            // First point where the block can stop: a byte read from ss at esp+28. Before it, only
            // the first instruction, which touches no memory, has run. That is why the catch below
            // commits just that instruction's effect.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            int eax;
            // Nothing from before the load was kept in a local, so the catch rebuilds the first
            // instruction from scratch. It takes eax from the cpu, passes it to the XOR helper as
            // both operands, and stores the result as the new eax value to commit.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            // Carry and overflow come from helpers that take no operand. Parity, zero and sign
            // each rebuild the same XOR of eax with itself as their input, so all five committed
            // flags describe that one instruction's result.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 28);
            // Flags, then eax, then eip are written before handleProtectedModeException runs. The
            // handler therefore sees the cpu exactly as it would be after the first instruction
            // alone.
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 2 is where the first instruction ends. getPositions gives 2 for microcode entries 0
            // to 4, and the failing load's entries end at 6. Adding 2 to the entry eip leaves eip
            // at the start of the load that raised the exception rather than past it.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Copied out of the try-scoped name. memByte0 is the byte from esp+28 and is used only to
        // build the next address.
        int memByte0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment ds;
        // ds is read once and reused for all five ds reads in the block (segment1, segment5,
        // segment7, segment8 and segment9).
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eax;
        int eax_nef_STORE0_AL_eax_reg0;
        // Two instructions are folded into this expression. eax from the cpu goes through the XOR
        // helper with itself and is stored as eax. STORE0_AL then places memByte0 into that value.
        // The resulting register value, after MEM_RESET and the EAX address helper, is combined
        // with the immediate 2674248 to form the ds offset. eax_nef_STORE0_AL_eax_reg0 keeps the
        // register value because both the catch below and the next instruction start from it.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)), 2674248);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            // Second possible fault: the ds read at the computed offset. This instruction ends at
            // byte 12 of the block, and the two instructions before it have finished.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            // This catch does not rebuild eax. eax_nef_STORE0_AL_eax_reg0 from the try already
            // holds the value after the second instruction. Only the flags, which the try never
            // computed, are rebuilt from the XOR of the entry eax. The byte placement in between
            // affects no flag in this code.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_AL_eax_reg0), 2674248);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // eax is committed with memByte0 already in it, since the stack load completed. eip
            // moves by 6, the end of the second instruction, which is the value getPositions gives
            // entries 5 to 11.
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memByte1 is the byte read from ds at the eax-based offset.
        int memByte1 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        // Rebuilt from the ss saved on entry, not reread from the cpu. The target of this store is
        // esp+4.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 4);
        int eax_nef_STORE0_EAX_reg0;
        // Several steps run innermost first. memByte1 is placed into the eax value by STORE0_AL.
        // The whole register goes through the AND helper with the immediate 255 and is kept as
        // eax_nef_STORE0_EAX_reg0. The low byte of that result is what the store writes. The copy
        // of eax into edx, which also lies before this store, is not built here. It is rebuilt
        // from eax_nef_STORE0_EAX_reg0 where needed: in the catch below and in the edx chain that
        // follows.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                memByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))));
        try {
            // Third possible fault: the byte store to ss at esp+4. Its microcode entries end at 23
            // in getPositions.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // edx is committed as a copy of the ANDed eax because that copy ends at offset 19,
            // before the store. The flags come from the AND result with the mask 255, the last
            // flag-setting step this catch rebuilds.
            int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    memByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    memByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    memByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edx = newEdx;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 19 is the end of the instruction before the store (getPositions entries 25 and 26).
            // Two instructions, ending at 17 and 19, finished after the previous fault point at 6
            // and 12.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address for the next stack store: entry esp plus 40.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 40);
        // Two edx stages are named. edx_nef_STORE0_EDX_reg0 is the plain copy of eax, which every
        // later catch reuses to rebuild flags. edx_nef_STORE0_EDX_reg01 is the value after the
        // shift, which every later exit commits as edx, until DL is replaced.
        int edx_nef_STORE0_EDX_reg0;
        int edx_nef_STORE0_EDX_reg01;
        // Read innermost first. edx becomes a copy of eax. Its low byte is replaced by DL XOR AL.
        // The whole register is ANDed with 65535, then shifted by the SAR helper with the
        // immediate 8. DL of that final edx is the byte stored at esp+40. Three instructions,
        // ending at 25, 31 and 34, are represented here.
        int reg0_nef_LOAD0_DL_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
        try {
            // Fourth possible fault: the store of that byte to esp+40. It starts at offset 40 and
            // ends at 44.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_DL_edx);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg01;
            // Between the edx shift and this store, eax went through two instructions. Its low 16
            // bits are replaced by AX XOR AX, then the SHR helper shifts it by 16. The try never
            // built this value because the store needs only DL. It is computed here first, and
            // again on the try path after the store succeeds.
            int newEax = eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Carry is threaded through the three flag-setting instructions before the store. The
            // 16-bit bitwise helper supplies the starting value, the SAR-by-8 helper on edx takes
            // it as its first argument, and the SHR-by-16 helper on eax takes that. The flag that
            // reaches the cpu is the one after the SHR, with each earlier value available to the
            // later helper.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Parity, zero and sign follow the same three-stage threading. Each stage receives a
            // result value: the 16-bit XOR result, the SAR result with its count 8, and the SHR
            // result with its count 16.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Overflow uses a different set of inputs from the other flags. The SAR stage receives
            // only the shift count 8, not the shifted value, and the SHR stage receives the eax
            // value before the shift as reg2 together with the count 16.
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 40);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // edx is the SAR result and eax the SHR result. Both were last written before this
            // store, which itself changes only memory.
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.eax = newEax;
            // 40 is where the failing store starts. The instructions ending at 34, 37 and 40 count
            // as done, so the state committed includes the eax changes from the XOR and the SHR.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address for the fifth stack access: entry esp plus 36.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 36);
        int eax_nef_STORE0_EAX_reg01;
        // The try path now builds the XOR and SHR value that the previous catch built. The
        // expression is the same, so both paths agree. The low byte is stored at esp+36, and
        // eax_nef_STORE0_EAX_reg01 keeps the full register for the next steps and for every later
        // catch.
        int reg0_nef_LOAD0_AL_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate3, reg0_nef_LOAD0_AL_eax1);
        } catch (ProcessorException e) {
            // The flag chains here repeat those of the previous catch call for call. Between the
            // two fault points there is only the store to esp+40, which changes no register or
            // flag, so the state to commit differs only in eip.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_EAX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 36);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // 44 is the start of the store to esp+36, which follows directly after the four-byte
            // store that ends at 44.
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Only MEM_RESET and the immediate 1890888 feed this offset, and no register value does.
        // The read therefore targets the same ds offset on every run.
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890888);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try {
            // Fifth possible fault: the ds read at 1890888, which starts at offset 58 and ends at
            // 64.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment5,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg02;
            // Three instructions between the last store and this read are folded into eax. AL is
            // replaced by AL XOR AL, the register is ANDed with 65535, then passed to the SAR
            // helper with 8. The try path computes the same chain only after this read succeeds,
            // so the catch has to build it itself.
            int newEax = eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // The SAR carry helper receives the 32-bit bitwise carry as the value from before the
            // shift. The AND with 65535 is the last instruction to set flags before the SAR, and
            // its carry helper takes no operand.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // As in the shift catches above, the overflow helper for the SAR receives only the
            // shift count, here 8, and no data value.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890888);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            // edx is still the value after the SAR by 8 on edx. Nothing since then, up to this
            // read, has written edx.
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.eax = newEax;
            // 58 marks the start of the read at 1890888, after the XOR, AND and SAR on eax that
            // end at 50, 55 and 58.
            cpu.eip += 58;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memByte2 is the byte from ds:1890888. It is not placed into DL yet. Each catch from here
        // on does that placement itself, and the try path does it in the long chain near the end.
        int memByte2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int eax_nef_STORE0_EAX_reg02;
        // The try path builds AL XOR AL, the AND with 65535 and the SAR by 8 on eax, keeping the
        // result as eax_nef_STORE0_EAX_reg02. The low byte of that value is the byte stored at
        // esp+8.
        int reg0_nef_LOAD0_AL_eax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
        try {
            // Sixth possible fault: the store to esp+8, which starts at 64 and ends at 68.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_IB_addr0_immediate4, reg0_nef_LOAD0_AL_eax2);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_DL_edx_reg0;
            // DL of the committed edx becomes memByte2 because the read into it ends at 64, before
            // this store. The rest of edx is the SAR result edx_nef_STORE0_EDX_reg01.
            int newEdx = edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg01,
                    memByte2);
            // These flag chains match the previous catch. Neither the read at 1890888 nor this
            // store sets any flag, so the SAR on eax is still the last flag-setting step.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edx = newEdx;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // 64 is where the store to esp+8 starts. eax is the SAR result, and edx carries
            // memByte2 in DL.
            cpu.eip += 64;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fixed ds offset 2678979, built from MEM_RESET and the immediate alone, just like 1890888
        // above.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678979);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        try {
            // Seventh possible fault: the read at 2678979, which starts at 68 and ends at 73.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment7,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_DL_edx_reg0;
            // Registers and flags committed here are identical to those of the previous catch. The
            // only instruction between the two fault points is the store to esp+8, which writes
            // memory only. eip is the one difference.
            int newEdx = edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg01,
                    memByte2);
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678979);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edx = newEdx;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // 68 is the start of this read, just after the four-byte store that ends at 68.
            cpu.eip += 68;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memByte3 is the byte from ds:2678979.
        int memByte3 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The same offset 2678979 is read again as a separate access with its own try block.
        // memByte3 is not reused, so the second value is whatever memory holds at that point, and
        // a fault on it is reported at its own offset.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678979);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr04;
        try {
            // Eighth possible fault: the second read at 2678979, which ends at 88. The five
            // two-byte instructions ending at 75 to 83 must be committed if this read fails.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment8,
                    addr0_nef_ADDR_ID_addr0_immediate3);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_DL_edx_reg0;
            int eax_nef_MUL_O8_reg0_eax;
            int ecx;
            int eax_nef_STORE0_AL_eax_reg01;
            int eax_nef_MUL_O8_reg0_eax1;
            // Those five instructions are rebuilt innermost first. DL takes memByte2 and AL takes
            // memByte3. MUL_O8 combines DL with that eax. AH is then set from AL of the product.
            // AL is replaced by CL, read from the cpu in this catch. Finally MUL_O8 runs again
            // with AH as the operand. The named intermediates keep the first product, the eax
            // before the second multiply, and the second product, because the CL update and the
            // flags each need one of them.
            int newEax = eax_nef_MUL_O8_reg0_eax1 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg01,
                    memByte2)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg02, memByte3)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx = cpu.ecx))),
                    eax_nef_STORE0_AL_eax_reg01);
            // CL takes AL of the second product. The other bytes of ecx are the ones read from the
            // cpu at the start of this rebuild.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax1));
            // Carry and overflow come from the second multiply, computed from AH of the eax before
            // it and that eax itself. The first multiply's carry and overflow are not used,
            // because the second one comes after it.
            boolean cflag_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    eax_nef_STORE0_AL_eax_reg01);
            // Sign, zero and parity are still rebuilt from the AND and SAR on eax. The two
            // multiplies contribute only carry and overflow here, and the byte moves and reads set
            // no flag.
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // Overflow takes the same two inputs as the carry above, so both describe the second
            // multiply.
            boolean oflag_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    eax_nef_STORE0_AL_eax_reg01);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678979);
            cpu.setOverflowFlag(oflag_nef_MUL_O8_reg0_eax);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_MUL_O8_reg0_eax);
            // eax, ecx and edx have all changed since the previous fault point. This is the first
            // exit that assigns cpu.ecx, because CL is first written by the instruction ending at
            // 83.
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = newEax;
            // 83 is the end of the last two-byte instruction before the second read of 2678979.
            // Its microcode entries 120 and 121 end there.
            cpu.eip += 83;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int memByte4 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr04;
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fixed ds offset 1890890, two bytes above the 1890888 read into DL. It is built from
        // MEM_RESET and the immediate only.
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890890);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr05;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment9,
                    addr0_nef_ADDR_ID_addr0_immediate4);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_DL_edx_reg0;
            int eax_nef_MUL_O8_reg0_eax;
            int ecx;
            int eax_nef_STORE0_AL_eax_reg01;
            int eax_nef_MUL_O8_reg0_eax1;
            int eax_nef_STORE0_AL_eax_reg02;
            // This repeats the multiply chain of the previous catch, then adds one more step:
            // memByte4, the second read of 2678979, is placed into AL of the second product. That
            // read finished before this one faulted.
            int newEax = eax_nef_STORE0_AL_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_MUL_O8_reg0_eax1 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg01,
                    memByte2)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg02, memByte3)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx = cpu.ecx))),
                    eax_nef_STORE0_AL_eax_reg01), memByte4);
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax1));
            // As in the previous catch, the second multiply supplies carry and overflow and the
            // SAR chain supplies the rest. Placing memByte4 in AL sets no flag.
            boolean cflag_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    eax_nef_STORE0_AL_eax_reg01);
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_EAX_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean oflag_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    eax_nef_STORE0_AL_eax_reg01);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890890);
            cpu.setOverflowFlag(oflag_nef_MUL_O8_reg0_eax);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_MUL_O8_reg0_eax);
            // edx and ecx are built exactly as in the previous exit. eax now includes memByte4
            // because the read ending at 88 completed.
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = newEax;
            // 88 is where the read at 1890890 starts, so eip is left on it.
            cpu.eip += 88;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memByte5 is the byte from ds:1890890. The try path places it into DH below.
        int memByte5 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr05;
        // These names mirror the catch blocks above, so the try path builds the same intermediate
        // values under the same names for the closing commit.
        int edx_nef_STORE0_DL_edx_reg0;
        int eax_nef_MUL_O8_reg0_eax;
        int ecx;
        int eax_nef_STORE0_AL_eax_reg01;
        int eax_nef_MUL_O8_reg0_eax1;
        int eax_nef_STORE0_AL_eax_reg02;
        int reg0_nef_DEC_reg0;
        // The full try-path chain for eax: the two multiplies, memByte4 into AL, then AL passed to
        // the DEC helper and stored back into AL. reg0_nef_DEC_reg0 is kept on its own because the
        // auxiliary-carry helper and the jump catch both need the decremented byte.
        int eax_nef_STORE0_AL_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_MUL_O8_reg0_eax1 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_MUL_O8_reg0_eax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg01,
                memByte2)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg02, memByte3)),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax)),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx = cpu.ecx))),
                eax_nef_STORE0_AL_eax_reg01), memByte4),
                reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg02)));
        // CL from the second product, computed the same way as in the catch blocks.
        int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax1));
        int edx_nef_STORE0_DH_edx_reg0;
        // DH receives memByte5 on top of the edx that already carries memByte2 in DL. Both byte
        // placements therefore reach the edx committed at the end.
        int newEdx = edx_nef_STORE0_DH_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_DL_edx_reg0,
                memByte5);
        // cs is read only here, for the jump helper, which can raise the block's last exception.
        Segment cs = cpu.cs;
        // The fall-through eip is the entry eip plus 100, the value getX86Length returns and the
        // last entry of getPositions. The jump helper starts from this value rather than from the
        // entry eip.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                100);
        // 32 is the displacement handed to the jump helper. The same literal appears as mt[144],
        // whose position entry is 100, the end of the jump.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // The jump tests DH against itself. The AND helper gets DH from the new edx on both sides,
        // and the 8-bit zero-flag helper turns that into jumpCondition. For example, with memByte5
        // equal to 0 the AND input is 0 on both sides. With memByte5 equal to 0x20 it is 0x20 on
        // both sides. The same zero flag is also what the cpu receives.
        boolean jumpCondition = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx_nef_STORE0_DH_edx_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(edx_nef_STORE0_DH_edx_reg0)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            // Last possible fault, and the only one not tied to a data access: the jump helper
            // takes cs and can throw the same ProcessorException.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpCondition);
        } catch (ProcessorException e) {
            // This catch builds AL after the DEC from eax_nef_STORE0_AL_eax_reg02 and
            // reg0_nef_DEC_reg0, and CL from the second product. These are the same calls whose
            // results the try path holds as eax_nef_STORE0_AL_eax_reg03 and
            // ecx_nef_STORE0_CL_ecx_reg0.
            int eax_nef_STORE0_AL_eax_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg02,
                    reg0_nef_DEC_reg0);
            int ecx_nef_STORE0_CL_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_MUL_O8_reg0_eax1));
            // Carry, parity, sign and overflow come from the 8-bit bitwise helpers on the DH AND
            // DH result. Auxiliary carry comes from the DEC result. This exit and the normal end
            // are the only ones that set the auxiliary carry flag.
            boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_DEC_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O8_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.edx = edx_nef_STORE0_DH_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg01;
            cpu.eax = eax_nef_STORE0_AL_eax_reg04;
            // 98 is the start of the jump, so the 28 instructions before it count as done and eip
            // points at the jump.
            cpu.eip += 98;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The normal end computes the same six flags as the jump catch: five from the DH test and
        // the auxiliary carry from the DEC.
        boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_DEC_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O8_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip takes the jump helper's result directly, not an increment as in the catch paths. The
        // helper was given the fall-through value, entry eip plus 100.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.edx = newEdx;
        cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
        // eax holds AL after the DEC. edx carries both DL and DH bytes, and ecx carries the new
        // CL. These are the only register fields the block commits.
        cpu.eax = eax_nef_STORE0_AL_eax_reg03;
        return x86Count;
    }

    /**
     * Must match the 100 passed to the EIP update in execute and the final getPositions entries.
     */
    public int getX86Length() {
        return 100;
    }

    /**
     * Must match x86Count in execute. It also equals the number of distinct values in
     * getPositions.
     */
    public int getX86Count() {
        return 29;
    }

    /**
     * Builds a new 146-entry array on each call. Entry i pairs with entry i of getPositions. In
     * this class only getDisplayString reads it.
     */
    public int[] getMicrocodes() {
        int[] mt = new int[146];
        // Entries 0 to 4 share position 2, so these five values belong to the instruction that the
        // first catch commits before stepping eip by 2.
        mt[0] = 152;
        mt[1] = 192;
        mt[2] = 41;
        mt[3] = 155;
        mt[4] = 191;
        mt[5] = 5;
        mt[6] = 311;
        mt[7] = 3;
        mt[8] = 28;
        mt[9] = 22;
        mt[10] = 24;
        mt[11] = 0;
        mt[12] = 14;
        mt[13] = 307;
        mt[14] = 229;
        // mt[15] repeats 2674248, the offset execute combines with eax. Its position p[15] is 12,
        // the end of the read whose catch steps eip by 6.
        mt[15] = 2674248;
        mt[16] = 22;
        mt[17] = 24;
        mt[18] = 0;
        mt[19] = 152;
        mt[20] = 168;
        mt[21] = 255;
        mt[22] = 57;
        mt[23] = 155;
        mt[24] = 191;
        mt[25] = 152;
        mt[26] = 209;
        mt[27] = 34;
        mt[28] = 5;
        mt[29] = 311;
        mt[30] = 3;
        mt[31] = 4;
        mt[32] = 66;
        mt[33] = 0;
        mt[34] = 110;
        mt[35] = 73;
        mt[36] = 41;
        mt[37] = 115;
        mt[38] = 39;
        mt[39] = 220;
        mt[40] = 168;
        mt[41] = 65535;
        mt[42] = 57;
        mt[43] = 209;
        mt[44] = 191;
        mt[45] = 6;
        mt[46] = 63;
        mt[47] = 41;
        mt[48] = 12;
        mt[49] = 50;
        mt[50] = 220;
        mt[51] = 26;
        mt[52] = 8;
        mt[53] = 360;
        mt[54] = 209;
        mt[55] = 646;
        mt[56] = 152;
        mt[57] = 26;
        mt[58] = 16;
        mt[59] = 96;
        mt[60] = 155;
        mt[61] = 210;
        mt[62] = 110;
        mt[63] = 5;
        mt[64] = 311;
        mt[65] = 3;
        mt[66] = 40;
        mt[67] = 66;
        mt[68] = 0;
        mt[69] = 34;
        mt[70] = 5;
        mt[71] = 311;
        mt[72] = 3;
        mt[73] = 36;
        mt[74] = 66;
        mt[75] = 0;
        mt[76] = 34;
        mt[77] = 73;
        mt[78] = 41;
        mt[79] = 24;
        mt[80] = 39;
        mt[81] = 152;
        mt[82] = 168;
        mt[83] = 65535;
        mt[84] = 57;
        mt[85] = 155;
        mt[86] = 191;
        mt[87] = 152;
        mt[88] = 26;
        mt[89] = 8;
        mt[90] = 360;
        mt[91] = 155;
        mt[92] = 646;
        mt[93] = 14;
        mt[94] = 229;
        // mt[95] repeats 1890888. Its position p[95] is 64, the end of the read whose catch steps
        // eip by 58.
        mt[95] = 1890888;
        mt[96] = 22;
        mt[97] = 115;
        mt[98] = 0;
        mt[99] = 34;
        mt[100] = 5;
        mt[101] = 311;
        mt[102] = 3;
        mt[103] = 8;
        mt[104] = 66;
        mt[105] = 0;
        mt[106] = 14;
        mt[107] = 229;
        // mt[108] repeats 2678979. Its position p[108] is 73, the end of the first read of that
        // offset.
        mt[108] = 2678979;
        mt[109] = 22;
        mt[110] = 24;
        mt[111] = 0;
        mt[112] = 110;
        mt[113] = 187;
        mt[114] = 34;
        mt[115] = 60;
        mt[116] = 137;
        mt[117] = 24;
        mt[118] = 46;
        mt[119] = 187;
        mt[120] = 34;
        mt[121] = 94;
        mt[122] = 14;
        mt[123] = 229;
        // mt[124] repeats 2678979 again. Its position p[124] is 88, the end of the second read of
        // the same offset.
        mt[124] = 2678979;
        mt[125] = 22;
        mt[126] = 24;
        mt[127] = 0;
        mt[128] = 14;
        mt[129] = 229;
        // mt[130] repeats 1890890. Its position p[130] is 94, the end of the read into DH.
        mt[130] = 1890890;
        mt[131] = 22;
        mt[132] = 174;
        mt[133] = 0;
        mt[134] = 34;
        mt[135] = 77;
        mt[136] = 24;
        mt[137] = 150;
        mt[138] = 175;
        mt[139] = 176;
        mt[140] = 57;
        mt[141] = 39;
        mt[142] = 2;
        mt[143] = 8;
        // mt[144] repeats the jump displacement 32 and falls in the last group, whose positions
        // are all 100.
        mt[144] = 32;
        mt[145] = 45;
        return mt;
    }

    public int[] getPositions() {
        // Each entry is the offset within the block where the instruction owning that microcode
        // entry ends. The values never decrease, and runs of equal values mark one instruction.
        // There are 29 distinct values, matching getX86Count, and the last, 100, equals
        // getX86Length.
        int[] p = new int[146];
        // Entries 0 to 4 end at 2. The group that follows ends at 6, which is the offset the
        // second catch adds to eip.
        p[0] = 2;
        p[1] = 2;
        p[2] = 2;
        p[3] = 2;
        p[4] = 2;
        p[5] = 6;
        p[6] = 6;
        p[7] = 6;
        p[8] = 6;
        p[9] = 6;
        p[10] = 6;
        p[11] = 6;
        // Entries 12 to 18 end at 12, the first ds read. Its fault is reported at 6, the end of
        // the group before it.
        p[12] = 12;
        p[13] = 12;
        p[14] = 12;
        p[15] = 12;
        p[16] = 12;
        p[17] = 12;
        p[18] = 12;
        p[19] = 17;
        p[20] = 17;
        p[21] = 17;
        p[22] = 17;
        p[23] = 17;
        p[24] = 17;
        p[25] = 19;
        p[26] = 19;
        p[27] = 23;
        p[28] = 23;
        p[29] = 23;
        p[30] = 23;
        p[31] = 23;
        p[32] = 23;
        p[33] = 23;
        p[34] = 25;
        p[35] = 25;
        p[36] = 25;
        p[37] = 25;
        p[38] = 25;
        p[39] = 31;
        p[40] = 31;
        p[41] = 31;
        p[42] = 31;
        p[43] = 31;
        p[44] = 31;
        p[45] = 34;
        p[46] = 34;
        p[47] = 34;
        p[48] = 34;
        p[49] = 34;
        p[50] = 37;
        p[51] = 37;
        p[52] = 37;
        p[53] = 37;
        p[54] = 37;
        p[55] = 37;
        p[56] = 40;
        p[57] = 40;
        p[58] = 40;
        p[59] = 40;
        p[60] = 40;
        p[61] = 40;
        p[62] = 44;
        p[63] = 44;
        p[64] = 44;
        p[65] = 44;
        p[66] = 44;
        p[67] = 44;
        p[68] = 44;
        p[69] = 48;
        p[70] = 48;
        p[71] = 48;
        p[72] = 48;
        p[73] = 48;
        p[74] = 48;
        p[75] = 48;
        p[76] = 50;
        p[77] = 50;
        p[78] = 50;
        p[79] = 50;
        p[80] = 50;
        p[81] = 55;
        p[82] = 55;
        p[83] = 55;
        p[84] = 55;
        p[85] = 55;
        p[86] = 55;
        p[87] = 58;
        p[88] = 58;
        p[89] = 58;
        p[90] = 58;
        p[91] = 58;
        p[92] = 58;
        p[93] = 64;
        p[94] = 64;
        p[95] = 64;
        p[96] = 64;
        p[97] = 64;
        p[98] = 64;
        p[99] = 68;
        p[100] = 68;
        p[101] = 68;
        p[102] = 68;
        p[103] = 68;
        p[104] = 68;
        p[105] = 68;
        p[106] = 73;
        p[107] = 73;
        p[108] = 73;
        p[109] = 73;
        p[110] = 73;
        p[111] = 73;
        // From entry 112 on, pairs of entries end at 75, 77, 79, 81 and 83. These are five
        // two-byte instructions with no memory access. The catches stepping eip by 83 and 88
        // rebuild their effects.
        p[112] = 75;
        p[113] = 75;
        p[114] = 77;
        p[115] = 77;
        p[116] = 79;
        p[117] = 79;
        p[118] = 81;
        p[119] = 81;
        p[120] = 83;
        p[121] = 83;
        p[122] = 88;
        p[123] = 88;
        p[124] = 88;
        p[125] = 88;
        p[126] = 88;
        p[127] = 88;
        p[128] = 94;
        p[129] = 94;
        p[130] = 94;
        p[131] = 94;
        p[132] = 94;
        p[133] = 94;
        p[134] = 96;
        p[135] = 96;
        p[136] = 96;
        p[137] = 96;
        p[138] = 98;
        p[139] = 98;
        p[140] = 98;
        p[141] = 98;
        // The last four entries end at 100. This is the jump, whose catch steps eip by 98, the end
        // of the group before it.
        p[142] = 100;
        p[143] = 100;
        p[144] = 100;
        p[145] = 100;
        return p;
    }

    /**
     * Produces toString() followed by one line per microcode entry in the form index, colon,
     * value: 147 lines in total, the first entry line reading "0: 152". It calls getMicrocodes, so
     * every call builds a fresh array.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mt = getMicrocodes();
        // Iterates the whole array in index order. The positions from getPositions are not
        // included in the output.
        for (int i = 0; i < mt.length; i++) {
            sb.append(i).append(": ").append(mt[i]).append('\n');
        }
        return sb.toString();
    }
}
