/*
 * Runs a fixed sequence of 29 instructions against a Processor in protected mode. Memory reads and
 * writes go through ProtectedModeUCodeStaticMethods helpers on the DS segment, with one read
 * through SS, and register results stay in locals until they are committed. If an access throws
 * ProcessorException, its catch writes back only the registers and flags produced by instructions
 * that already finished, advances eip by the bytes reached, and passes the exception to
 * cpu.handleProtectedModeException. On success, execute commits eax, ebx, ecx, edx and the flags,
 * and sets eip from a conditional-jump helper. Two parallel 173-entry tables describe the same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds one fixed instruction sequence. execute replays it, and the getters report a byte length
 * of 95, an instruction count of 29 and two parallel 173-entry int tables. The class declares no
 * fields, so each call to execute depends only on the Processor passed in and on the memory behind
 * its segments. Calling execute twice repeats every read and write, including the eight DWORD
 * writes, so nothing may assume the block runs only once per memory state.
 */
public class FAST_PM__946414760 extends ProtectedModeTemplateBlock {
    /**
     * Runs the sequence straight through with no loops or branches of its own. Each memory access,
     * and the final jump helper, sits in its own try block. Values that would live in x86
     * registers are kept in locals named after the register store helpers. cpu fields are written
     * only in a catch or at the very end, and each catch commits exactly what the finished
     * instructions produced. A new or moved access therefore needs its own catch that commits the
     * same registers and flags as its neighbours, with the matching eip advance.
     */
    @Override
    public int execute(Processor cpu) {
        // Returned on every exit, including each exception path, so the caller sees 29 whether or
        // not the sequence finished. The value equals getX86Count. It also equals the number of
        // distinct values in getPositions: counting 3, 9, 12, 15, 21 and so on through 93 and 95
        // gives 29.
        int instructionCount = 29;
        Segment ds;
        // cpu.ds is read once into ds, and every later DS access hands this same local to the
        // segment helper. That is sound because no statement in this method assigns a segment
        // register. The assignment sits inside the argument list, so ds is set before the helper
        // runs.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The absolute address is built from the immediate 2238612 alone, starting from the
        // addr0_nef_MEM_RESET helper with no register part. The other fixed addresses, 2093048,
        // 2056468 and 2094408, are built the same way further down, each just before its own
        // access.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2238612);
        // Kept outside the expression because every catch below, up to the copy of eax into ebx
        // near the end, commits this value as ebx.
        int ebx_nef_STORE0_EBX_reg0;
        // Derives the ebx value from cpu.edx and the displacement 60 through the addr0 helpers and
        // reg0_nef_LOAD0_ADDR_addr0, then runs it through the ebx store and load helpers. The
        // store result goes to ebx_nef_STORE0_EBX_reg0 for the commits. The load result is the
        // DWORD written by the next access. Later, eax is derived from the same ebx local with
        // displacement -60.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                cpu.edx), 60))));
        // First memory access: a DWORD write of the ebx value through the DS segment at the fixed
        // address. If it throws, no cpu field has been touched yet, so the catch starts from the
        // processor state that existed before the block.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_EBX_ebx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2238612);
            // The ebx value is the only result of a finished instruction at this point, so it is
            // the only register committed. cpu.eax, cpu.ecx and cpu.edx still hold the values from
            // before the block, which is correct because no instruction before the failing write
            // produced them.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // Advances eip by 3, the value getPositions records for microcode indexes 0 to 6. eip
            // then points at the instruction whose write failed, not at the start of the block, so
            // the exception is reported against that instruction.
            cpu.eip += 3;
            // Registers and eip are updated before the handler is called, so the handler sees the
            // state at the failing instruction rather than a partial one.
            cpu.handleProtectedModeException(e);
            // Returns the full count of 29 even though execution stopped early. Every exception
            // path in this method does the same.
            return instructionCount;
        }
        // Each access calls the segment helper again on the saved ds. segment1 through segment16
        // are separate locals, but they all come from the same ds value captured at the start.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        // cpu.esi is read once into esi. Later addresses built from esi with 12, 16 and 20 reuse
        // this local, which is valid because no statement in this method assigns esi.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = cpu.esi), 104);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Reads the DWORD at the address built from esi and the immediate 104. On success it
        // becomes esi104Dword, which is later committed as edx and written to the address built
        // from eax and 56.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // eax is rebuilt here from the ebx local with displacement -60, using the same helper
            // chain as the normal path. The instruction that produces eax comes before this read,
            // so its result must be committed even though the read failed.
            int eaxValue = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_EBX_reg0), -60)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 104);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eax = eaxValue;
            // Advances 12 bytes, a value found in getPositions. Both ebx and eax are committed
            // because the instructions producing them come before this read. edx and ecx stay
            // unchanged.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int esi104Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second fixed-address read. Its DWORD, mem2093048Dword, becomes the first ecx value and
        // supplies the shift count through the CL helper.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2093048);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // If this read fails, the esi/104 load has already completed, so its value must reach
        // cpu.edx in the catch.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            int eaxValue = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_EBX_reg0), -60)));
            // edx holds esi104Dword because the load from esi/104 finished before this read
            // failed. It passes through the edx store helper exactly as on the normal path, so
            // both paths produce the same value.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi104Dword);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2093048);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eaxValue;
            // Advances 15 bytes. The three committed registers, ebx, edx and eax, match the three
            // earlier register-producing steps.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int mem2093048Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Declared here, outside the address expression, because every later catch and the final
        // commit use this eax value.
        int eax_nef_STORE0_EAX_reg0;
        // Computes eax for the normal path from the ebx local and displacement -60, then combines
        // it with the immediate 56 to form the write address. The same eax_nef_STORE0_EAX_reg0
        // value is reused for every later eax-based address (36, 16, 20, 24, 28 and 44) and for
        // every commit of eax. No instruction after this point changes eax.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_EBX_reg0), -60)))), 56);
        // The DWORD written is esi104Dword passed through the edx store and load helpers, so the
        // committed edx and the stored DWORD are the same number.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi104Dword));
        // Second write. On failure, the two fixed and esi reads are complete, so the catch commits
        // all four general registers that have changed.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException e) {
            // ecx holds mem2093048Dword in this catch because the second fixed read finished
            // before this write failed.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi104Dword);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 56);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 21 bytes. edx, ecx, ebx and eax are all committed from locals, since
            // nothing has been written to cpu yet on this path.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 36);
        // Builds the value for the eax/36 write. The edi value goes through the edx helpers and is
        // then shifted by the CL helper applied to ecx, where ecx is mem2093048Dword. cpu.edi can
        // be read repeatedly here and in the catches because no statement in this method writes
        // edi.
        int reg0_nef_LOAD0_EDX_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword)))));
        // If this write fails, the shift counts as a finished instruction. The catch therefore
        // commits the shifted edx and all five shift flags along with the other registers.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EDX_edx1);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            // edx in this catch is the shift result. It is recomputed with the same helper chain
            // as the normal path instead of being read from a local.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            // Shift flags are computed only on exception paths. On the normal path, later ADD, SUB
            // and AND steps overwrite them, so they are never materialised there. Each flag helper
            // receives the current cpu flag because x86 leaves flags unchanged when the masked
            // shift count is zero. The reg2 and reg1 helpers supply the pre-shift value and the
            // count.
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 36);
            // Flags are written first, then the four general registers, then eip, then the handler
            // is called; every catch follows this order. All five shift flags are set here, while
            // the auxiliary carry flag keeps whatever value cpu already had.
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 28 bytes, the position getPositions gives for microcode indexes 42 to 46.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the DWORD at the address built from esi and 12. On success it becomes esi12Dword,
        // which replaces the shift result as edx.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        } catch (ProcessorException e) {
            // ecx is still mem2093048Dword and edx is still the shift result, because the load
            // that will replace edx is the one that failed.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 12);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 31 bytes. Apart from the eip amount, this catch repeats the previous one,
            // because the eax/36 write between the two accesses changes no register.
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // From here on, edx on the normal path is esi12Dword. Only the catches still recompute the
        // shift, and only to get its flags.
        int esi12Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 16);
        // The DWORD written at the eax/16 address is esi12Dword routed through the edx helpers.
        int reg0_nef_LOAD0_EDX_edx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi12Dword));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_IB_addr0_immediate4, reg0_nef_LOAD0_EDX_edx2);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            // edx is now esi12Dword, yet the committed flags are still those of the shift. No
            // instruction since the shift has produced flags.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi12Dword);
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 16);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 34 bytes, listed in getPositions for microcode indexes 54 to 60.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the DWORD at the address built from esi and 16. On success it becomes esi16Dword.
        int addr0_nef_ADDR_IB_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 16);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_IB_addr0_immediate5);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            // This catch matches the previous one except for eip, because the eax/16 write changes
            // no register.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi12Dword);
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 16);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 37 bytes. The increments grow with each later catch because each one sits
            // after more completed instructions.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // esi16Dword is written to the eax/20 address next, again passed through the edx helpers
        // so that edx and the stored DWORD agree.
        int esi16Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 20);
        int reg0_nef_LOAD0_EDX_edx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi16Dword));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment8,
                    addr0_nef_ADDR_IB_addr0_immediate6, reg0_nef_LOAD0_EDX_edx3);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            // edx becomes esi16Dword in this catch, the value the finished esi/16 load produced.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi16Dword);
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 20);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 40 bytes, leaving eip on the esi/20 read that follows the failed write.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the DWORD at the address built from esi and 20 into esi20Dword. The same address
        // is read a second time further down.
        int addr0_nef_ADDR_IB_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment9,
                    addr0_nef_ADDR_IB_addr0_immediate7);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi16Dword);
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 20);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 43 bytes. The registers committed match the previous catch, because the
            // eax/20 write changes no register.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int esi20Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Third fixed-address read. Its DWORD, mem2056468Dword, replaces ecx and becomes the
        // second operand of the ADD that forms the next load address.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2056468);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment10,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword);
            // ecx stays mem2093048Dword in this catch, because the fixed read that would change it
            // is the one that failed. edx is esi20Dword from the finished load.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi20Dword);
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2056468);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 46 bytes.
            cpu.eip += 46;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // From here on, ecx on the normal path is mem2056468Dword, while the shift flags in the
        // following catch still use the older count.
        int mem2056468Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 24);
        // Writes esi20Dword to the eax/24 address through the edx helpers.
        int reg0_nef_LOAD0_EDX_edx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi20Dword));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment11,
                    addr0_nef_ADDR_IB_addr0_immediate8, reg0_nef_LOAD0_EDX_edx4);
        } catch (ProcessorException e) {
            // ecx is now mem2056468Dword. The shift flags below still use mem2093048Dword as the
            // count, because the shift ran with the earlier ecx. Passing the newer ecx to those
            // helpers would change the committed carry, parity, zero, sign and overflow flags.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi20Dword);
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2093048Dword))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 24);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 52 bytes.
            cpu.eip += 52;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The esi/20 DWORD must be read again rather than reused from esi20Dword, because the
        // eax/24 write in between may land on the same memory.
        int addr0_nef_ADDR_IB_addr0_immediate9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment12,
                    addr0_nef_ADDR_IB_addr0_immediate9);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword);
            // Recomputes edx as the ADD result. The first operand comes from the ADDR_4EBP helper
            // applied to cpu.ebp with base immediate 0, passed through reg0_nef_LOAD0_ADDR_addr0.
            // The second operand is ecx, which is mem2056468Dword. cpu.ebp can be re-read because
            // this method never writes it.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            // ADD flags are computed from the two operands and the sum. They replace the shift
            // flags, and unlike the shift helpers they do not take the old cpu flags as input.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 20);
            // Besides the five flags a shift sets, this set also writes the auxiliary carry flag,
            // which the shift catches left untouched.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 64 bytes. In getPositions, the eax/24 write ends at 55 and two more
            // instructions end at 62 and 64, so eip stops on the reload of esi/20.
            cpu.eip += 64;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // esi20DwordReloaded becomes the next ecx and the first operand of the second ADD.
        int esi20DwordReloaded = reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The load address is the ADD result held in edx. edx is never kept in a local on the
        // normal path, so each catch below recomputes the whole chain.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), cpu.ebp)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        // Reads the DWORD at that edx-based address. On success it becomes edxAddressedDword and
        // replaces the ADD result as edx.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr07 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment13,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            // ecx here is esi20DwordReloaded, committed together with the ADD flags, which are
            // still the latest flags.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(mem2056468Dword)))));
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 67 bytes.
            cpu.eip += 67;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The value read through edx replaces edx itself, which is why the address chain is not
        // needed again after this point.
        int edxAddressedDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fourth fixed-address read, giving mem2094408Dword. It becomes edx and the value
        // subtracted from ecx.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094408);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr08 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment14,
                    addr0_nef_ADDR_ID_addr0_immediate3);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0;
            // A second ADD, ecx plus edx, finished before this read. ecx is committed as that
            // result, and its flags replace those of the first ADD. edx stays edxAddressedDword,
            // because the read that would change it is the one that failed.
            int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094408);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 71 bytes.
            cpu.eip += 71;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // mem2094408Dword becomes edx through the edx store helper inside the SUB expression
        // below.
        int mem2094408Dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        Segment segment15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write address built from eax and 28. The DWORD written is the second ADD result, held in
        // ecx.
        int addr0_nef_ADDR_IB_addr0_immediate10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 28);
        int ecx_nef_STORE0_ECX_reg0;
        // ecx_nef_STORE0_ECX_reg0 keeps the sum so the following SUB can start from it, and so the
        // catch below can commit it as ecx.
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment15,
                    addr0_nef_ADDR_IB_addr0_immediate10, reg0_nef_LOAD0_ECX_ecx);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // edx is committed as mem2094408Dword because the load that set it is done. ecx stays
            // the sum, and the flags stay those of the second ADD.
            int edxValue = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem2094408Dword);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxAddressedDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(esi20DwordReloaded))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 28);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edxValue;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 77 bytes.
            cpu.eip += 77;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write address built from eax and 44. The DWORD written is the SUB result.
        int addr0_nef_ADDR_IB_addr0_immediate11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 44);
        int reg0_nef_LOAD0_ECX_ecx1;
        int edx_nef_STORE0_EDX_reg0;
        int reg1_nef_LOAD1_EDX_edx;
        int reg0_nef_SUB_reg0_reg1;
        // Subtracts edx (mem2094408Dword) from ecx (the sum) through the SUB helper. The ecx
        // operand, the edx operand and the result are kept in separate locals, so the catches and
        // the final auxiliary carry flag can use them without redoing the work.
        int reg0_nef_LOAD0_ECX_ecx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ECX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0),
                reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem2094408Dword)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment16,
                    addr0_nef_ADDR_IB_addr0_immediate11, reg0_nef_LOAD0_ECX_ecx2);
        } catch (ProcessorException e) {
            // ecx in this catch is the SUB result. All six SUB flags come from the kept operands
            // and result.
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_SUB_reg0_reg1);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1),
                    reg1_nef_LOAD1_EDX_edx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 44);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 82 bytes.
            cpu.eip += 82;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The one read through SS. The segment comes from cpu.ss and the address from cpu.esp and
        // 20, both read directly because neither is assigned in this method.
        Segment segment17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0_nef_ADDR_IB_addr0_immediate12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esp), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr09 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment17,
                    addr0_nef_ADDR_IB_addr0_immediate12);
        } catch (ProcessorException e) {
            // Same commit as the previous catch except for eip, because the eax/44 write changes
            // no register.
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_SUB_reg0_reg1);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1),
                    reg1_nef_LOAD1_EDX_edx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esp), 20);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 85 bytes.
            cpu.eip += 85;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int ecx_nef_STORE0_ECX_reg01;
        // The stack DWORD becomes ecx. stackDword and ecx_nef_STORE0_ECX_reg01 hold the same
        // value; one feeds the AND, the other the catch commit.
        int stackDword = ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr09);
        // ebx now takes the eax value. The older ebx local is still what each catch above commits,
        // since all of them run before this point.
        int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
        // cs and the updated eip are passed to the jump helper.
        Segment cs = cpu.cs;
        // eip is first advanced by 95, the block's full byte length, so the jump operand is
        // applied relative to the end of the block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                95);
        // The immediate 4 is passed to the jump helper as its operand.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        boolean oflag_nef_BITWISE_FLAGS_O32;
        // The overflow flag for the AND comes from a helper that takes no input, so it does not
        // depend on any operand.
        boolean overflowFlag = oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int reg0_nef_AND_reg0_reg1;
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0;
        // The sign flag comes from ecx ANDed with itself, using the stack DWORD. Together with the
        // overflow flag it decides the JNL helper's result. The AND result is also kept for the
        // zero and parity flags.
        boolean signFlag = sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg01)));
        int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // The jump helper can throw ProcessorException. Its return value is the next eip
            // itself, not an increment.
            eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflowFlag, signFlag);
        } catch (ProcessorException e) {
            // ebx is already the eax value in this catch, because the step copying eax into ebx
            // comes before the jump.
            int ebx_nef_STORE0_EBX_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            // The auxiliary carry flag written here comes from the SUB operands, the same as on
            // the normal path. The other flags come from the AND.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = ebx_nef_STORE0_EBX_reg02;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances 93 bytes, leaving eip on the jump, whose microcode indexes 169 to 172 have
            // position 95.
            cpu.eip += 93;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Normal-path flags are computed only now, after the jump helper returned, from the AND
        // result and the SUB locals.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx1));
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written in the same order as every catch: overflow, sign, zero, auxiliary
        // carry, parity, carry.
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is assigned, not increased, because the jump helper's result is used as the complete
        // next eip.
        cpu.eip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        // Final commit. ebx takes the eax value, edx takes mem2094408Dword, ecx takes the stack
        // DWORD and eax keeps its computed value. esi, edi, ebp and esp were only read.
        cpu.ebx = ebx_nef_STORE0_EBX_reg01;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.ecx = stackDword;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        // Returns the same 29 as every exception path.
        return instructionCount;
    }
    /**
     * 95 matches the length passed to the eip update before the jump and the last value in
     * getPositions.
     */
    public int getX86Length() { return 95; }
    /**
     * 29 matches instructionCount in execute and the number of distinct values in getPositions.
     */
    public int getX86Count() { return 29; }
    /**
     * Builds a new 173-entry array on every call, so a caller can change the result without
     * affecting later calls. Index i pairs with index i of getPositions, so the two tables must
     * keep the same length and order.
     */
    public int[] getMicrocodes() {
    int[] localPool = new int[173];
    // Entries are fixed constants filled in index order. A change here needs the matching change
    // in getPositions to keep the pairing by index.
    localPool[0] = 14;
    localPool[1] = 309;
    localPool[2] = 3;
    localPool[3] = 60;
    localPool[4] = 79;
    localPool[5] = 200;
    localPool[6] = 0;
    localPool[7] = 199;
    localPool[8] = 14;
    localPool[9] = 229;
    localPool[10] = 10388;
    localPool[11] = 161;
    localPool[12] = 0;
    localPool[13] = 14;
    localPool[14] = 310;
    localPool[15] = 3;
    localPool[16] = -60;
    localPool[17] = 79;
    localPool[18] = 155;
    localPool[19] = 0;
    localPool[20] = 14;
    localPool[21] = 313;
    localPool[22] = 3;
    localPool[23] = 104;
    localPool[24] = 169;
    localPool[25] = 209;
    localPool[26] = 0;
    localPool[27] = 14;
    localPool[28] = 229;
    localPool[29] = -4104;
    localPool[30] = 169;
    localPool[31] = 205;
    localPool[32] = 0;
    localPool[33] = 220;
    localPool[34] = 14;
    localPool[35] = 307;
    localPool[36] = 3;
    localPool[37] = 56;
    localPool[38] = 161;
    localPool[39] = 0;
    localPool[40] = 208;
    localPool[41] = 209;
    localPool[42] = 220;
    localPool[43] = 92;
    localPool[44] = 80;
    localPool[45] = 209;
    localPool[46] = 216;
    localPool[47] = 220;
    localPool[48] = 14;
    localPool[49] = 307;
    localPool[50] = 3;
    localPool[51] = 36;
    localPool[52] = 161;
    localPool[53] = 0;
    localPool[54] = 14;
    localPool[55] = 313;
    localPool[56] = 3;
    localPool[57] = 12;
    localPool[58] = 169;
    localPool[59] = 209;
    localPool[60] = 0;
    localPool[61] = 220;
    localPool[62] = 14;
    localPool[63] = 307;
    localPool[64] = 3;
    localPool[65] = 16;
    localPool[66] = 161;
    localPool[67] = 0;
    localPool[68] = 14;
    localPool[69] = 313;
    localPool[70] = 3;
    localPool[71] = 16;
    localPool[72] = 169;
    localPool[73] = 209;
    localPool[74] = 0;
    localPool[75] = 220;
    localPool[76] = 14;
    localPool[77] = 307;
    localPool[78] = 3;
    localPool[79] = 20;
    localPool[80] = 161;
    localPool[81] = 0;
    localPool[82] = 14;
    localPool[83] = 313;
    localPool[84] = 3;
    localPool[85] = 20;
    localPool[86] = 169;
    localPool[87] = 209;
    localPool[88] = 0;
    localPool[89] = 14;
    localPool[90] = 229;
    localPool[91] = 24852;
    localPool[92] = 169;
    localPool[93] = 205;
    localPool[94] = 0;
    localPool[95] = 220;
    localPool[96] = 14;
    localPool[97] = 307;
    localPool[98] = 3;
    localPool[99] = 24;
    localPool[100] = 161;
    localPool[101] = 0;
    localPool[102] = 14;
    localPool[103] = 229;
    localPool[104] = 0;
    localPool[105] = 332;
    localPool[106] = 79;
    localPool[107] = 209;
    localPool[108] = 0;
    localPool[109] = 220;
    localPool[110] = 219;
    localPool[111] = 20;
    localPool[112] = 209;
    localPool[113] = 202;
    localPool[114] = 14;
    localPool[115] = 313;
    localPool[116] = 3;
    localPool[117] = 20;
    localPool[118] = 169;
    localPool[119] = 205;
    localPool[120] = 0;
    localPool[121] = 14;
    localPool[122] = 309;
    localPool[123] = 169;
    localPool[124] = 209;
    localPool[125] = 0;
    localPool[126] = 203;
    localPool[127] = 217;
    localPool[128] = 20;
    localPool[129] = 205;
    localPool[130] = 202;
    localPool[131] = 14;
    localPool[132] = 229;
    localPool[133] = -2744;
    localPool[134] = 169;
    localPool[135] = 209;
    localPool[136] = 0;
    localPool[137] = 203;
    localPool[138] = 14;
    localPool[139] = 307;
    localPool[140] = 3;
    localPool[141] = 28;
    localPool[142] = 161;
    localPool[143] = 0;
    localPool[144] = 203;
    localPool[145] = 217;
    localPool[146] = 16;
    localPool[147] = 205;
    localPool[148] = 167;
    localPool[149] = 203;
    localPool[150] = 14;
    localPool[151] = 307;
    localPool[152] = 3;
    localPool[153] = 44;
    localPool[154] = 161;
    localPool[155] = 0;
    localPool[156] = 5;
    localPool[157] = 311;
    localPool[158] = 3;
    localPool[159] = 20;
    localPool[160] = 169;
    localPool[161] = 205;
    localPool[162] = 0;
    localPool[163] = 152;
    localPool[164] = 200;
    localPool[165] = 203;
    localPool[166] = 219;
    localPool[167] = 57;
    localPool[168] = 191;
    localPool[169] = 2;
    localPool[170] = 8;
    localPool[171] = 4;
    localPool[172] = 149;
    // Returns the array just built. Nothing is cached between calls.
    return localPool;
    }
    /**
     * Also returns 173 entries, non-decreasing from 3 to 95. Runs of equal values group microcode
     * indexes by position: indexes 0 to 6 all hold 3, and 7 to 12 hold 9.
     */
    public int[] getPositions() {
    int[] localPool = new int[173];
    // Each eip increment used in execute's catches appears among these values: 3, 12, 15, 21, 28
    // and so on up to 93.
    localPool[0] = 3;
    localPool[1] = 3;
    localPool[2] = 3;
    localPool[3] = 3;
    localPool[4] = 3;
    localPool[5] = 3;
    localPool[6] = 3;
    localPool[7] = 9;
    localPool[8] = 9;
    localPool[9] = 9;
    localPool[10] = 9;
    localPool[11] = 9;
    localPool[12] = 9;
    localPool[13] = 12;
    localPool[14] = 12;
    localPool[15] = 12;
    localPool[16] = 12;
    localPool[17] = 12;
    localPool[18] = 12;
    localPool[19] = 12;
    localPool[20] = 15;
    localPool[21] = 15;
    localPool[22] = 15;
    localPool[23] = 15;
    localPool[24] = 15;
    localPool[25] = 15;
    localPool[26] = 15;
    localPool[27] = 21;
    localPool[28] = 21;
    localPool[29] = 21;
    localPool[30] = 21;
    localPool[31] = 21;
    localPool[32] = 21;
    localPool[33] = 24;
    localPool[34] = 24;
    localPool[35] = 24;
    localPool[36] = 24;
    localPool[37] = 24;
    localPool[38] = 24;
    localPool[39] = 24;
    localPool[40] = 26;
    localPool[41] = 26;
    localPool[42] = 28;
    localPool[43] = 28;
    localPool[44] = 28;
    localPool[45] = 28;
    localPool[46] = 28;
    localPool[47] = 31;
    localPool[48] = 31;
    localPool[49] = 31;
    localPool[50] = 31;
    localPool[51] = 31;
    localPool[52] = 31;
    localPool[53] = 31;
    localPool[54] = 34;
    localPool[55] = 34;
    localPool[56] = 34;
    localPool[57] = 34;
    localPool[58] = 34;
    localPool[59] = 34;
    localPool[60] = 34;
    localPool[61] = 37;
    localPool[62] = 37;
    localPool[63] = 37;
    localPool[64] = 37;
    localPool[65] = 37;
    localPool[66] = 37;
    localPool[67] = 37;
    localPool[68] = 40;
    localPool[69] = 40;
    localPool[70] = 40;
    localPool[71] = 40;
    localPool[72] = 40;
    localPool[73] = 40;
    localPool[74] = 40;
    localPool[75] = 43;
    localPool[76] = 43;
    localPool[77] = 43;
    localPool[78] = 43;
    localPool[79] = 43;
    localPool[80] = 43;
    localPool[81] = 43;
    localPool[82] = 46;
    localPool[83] = 46;
    localPool[84] = 46;
    localPool[85] = 46;
    localPool[86] = 46;
    localPool[87] = 46;
    localPool[88] = 46;
    localPool[89] = 52;
    localPool[90] = 52;
    localPool[91] = 52;
    localPool[92] = 52;
    localPool[93] = 52;
    localPool[94] = 52;
    localPool[95] = 55;
    localPool[96] = 55;
    localPool[97] = 55;
    localPool[98] = 55;
    localPool[99] = 55;
    localPool[100] = 55;
    localPool[101] = 55;
    localPool[102] = 62;
    localPool[103] = 62;
    localPool[104] = 62;
    localPool[105] = 62;
    localPool[106] = 62;
    localPool[107] = 62;
    localPool[108] = 62;
    localPool[109] = 64;
    localPool[110] = 64;
    localPool[111] = 64;
    localPool[112] = 64;
    localPool[113] = 64;
    localPool[114] = 67;
    localPool[115] = 67;
    localPool[116] = 67;
    localPool[117] = 67;
    localPool[118] = 67;
    localPool[119] = 67;
    localPool[120] = 67;
    localPool[121] = 69;
    localPool[122] = 69;
    localPool[123] = 69;
    localPool[124] = 69;
    localPool[125] = 69;
    // Indexes 126 to 130 hold 71, the eip increment of the catch around the mem2094408Dword read.
    localPool[126] = 71;
    localPool[127] = 71;
    localPool[128] = 71;
    localPool[129] = 71;
    localPool[130] = 71;
    localPool[131] = 77;
    localPool[132] = 77;
    localPool[133] = 77;
    localPool[134] = 77;
    localPool[135] = 77;
    localPool[136] = 77;
    localPool[137] = 80;
    localPool[138] = 80;
    localPool[139] = 80;
    localPool[140] = 80;
    localPool[141] = 80;
    localPool[142] = 80;
    localPool[143] = 80;
    localPool[144] = 82;
    localPool[145] = 82;
    localPool[146] = 82;
    localPool[147] = 82;
    localPool[148] = 82;
    localPool[149] = 85;
    localPool[150] = 85;
    localPool[151] = 85;
    localPool[152] = 85;
    localPool[153] = 85;
    localPool[154] = 85;
    localPool[155] = 85;
    localPool[156] = 89;
    localPool[157] = 89;
    localPool[158] = 89;
    localPool[159] = 89;
    localPool[160] = 89;
    localPool[161] = 89;
    localPool[162] = 89;
    localPool[163] = 91;
    localPool[164] = 91;
    localPool[165] = 93;
    localPool[166] = 93;
    localPool[167] = 93;
    localPool[168] = 93;
    // The last four indexes, 169 to 172, hold 95, the value getX86Length returns.
    localPool[169] = 95;
    localPool[170] = 95;
    localPool[171] = 95;
    localPool[172] = 95;
    // Returns a new array on every call, the same as getMicrocodes.
    return localPool;
    }
}
