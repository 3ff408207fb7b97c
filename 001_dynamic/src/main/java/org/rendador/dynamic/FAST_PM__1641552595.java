/*
 * Runs a fixed sequence of 16 x86 instructions, 47 bytes long, against a Processor. It keeps every
 * intermediate register and flag value in Java locals, built by chaining
 * ProtectedModeUCodeStaticMethods helpers. The main path reads two bytes and a dword through the
 * DS segment captured on entry, writes a byte and a dword back, pops three dwords off the SS stack
 * and ends with a return that sets eip. Each path writes registers and flags to the Processor only
 * once: at the normal end, or in the catch of whichever memory or stack access throws, where the
 * catch rebuilds the values left by the earlier instructions. getMicrocodes and getPositions
 * describe the same run as two parallel 69-entry arrays, and getDisplayString prints the first of
 * them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields and an empty constructor, so execute depends only on the Processor passed in and
 * on the static helpers; one instance holds no per-call state between calls.
 */
public class FAST_PM__1641552595 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1641552595() {}

    // Each catch commits the state reached before the faulting instruction,
    // advances eip to it and hands the exception to the processor.
    public int execute(Processor cpu) {
        // Returned unchanged on every path, the normal end and all nine catches; it is the same 16
        // that getX86Count reports.
        int returnBlock = 16;
        Segment ds;
        // DS is read from the Processor once here and held in ds; the four later segment loads
        // reuse that local rather than rereading cpu.ds.
        Segment firstLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first address is built from base 0, and the later ones from addr0_nef_MEM_RESET().
        // The immediate 1889565 is also microcodes[12] and is reused for the byte store further
        // down, so this byte is read here and overwritten at the same address later.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1889565);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // First access that can throw. Nothing has been written to cpu yet, so its catch only has
        // to replay the register work that precedes it.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstLoadSegment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            int eax;
            // Replays the XOR of eax with itself, using the value read from cpu; the ecx line
            // below does the same for ecx. These results had not reached the Processor before the
            // fault.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            // Carry and overflow come from BITWISE helpers that take no operand, so they depend on
            // no register; parity, zero and sign below are derived from the eax XOR result alone.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889565);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Worked example: getPositions puts microcodes 10 to 15, the group holding the address
            // 1889565, at offset 10, and the group before it at 4. Adding 4 puts eip at the first
            // byte of the faulting load.
            cpu.eip += 4;
            // Called only after every flag, register and eip update above, so the handler sees the
            // state of the instructions that completed.
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // Byte read from 1889565; it later becomes CL, then DH, and its shifted form is written
        // back to the same address.
        int firstByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment secondLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second byte comes from 1889585 (also microcodes[18]) through the same DS local.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889585);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondLoadSegment,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx;
            int ecx_nef_STORE0_CL_ecx_reg0;
            // ecx gets the XOR result, then has its low byte replaced by firstByte through the CL
            // store helper. Both steps precede the faulting load, so both are committed.
            int ecxValue = ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), firstByte);
            // Flags again follow the eax XOR result only; the CL store on ecx contributes nothing
            // to them.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889585);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // The second load's microcodes 16 to 21 sit at position 15, and the preceding group
            // ends at 10, hence the step of 10.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // Becomes AL in every later commit.
        int secondByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment thirdLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The dword at 2667392 (also microcodes[32] and [55]) is read here and written back,
        // decremented, further down.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2667392);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // Reached only if both byte reads succeeded, so this catch can use firstByte and
            // secondByte.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thirdLoadSegment,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int ecx;
            int ecx_nef_STORE0_CL_ecx_reg0;
            // AL is written twice. First it takes secondByte inside the XOR-cleared eax; then it
            // takes 1 or 0 from the SETNZ helper applied to the zero flag of eax AND ecx, where
            // ecx has CL set to firstByte. eax_nef_STORE0_AL_eax_reg0 keeps the value between the
            // two writes, because the AND and the flag helpers below need it.
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), firstByte))))) ? 1 : 0);
            int edx_nef_STORE0_DH_edx_reg0;
            // DH of the live cpu.edx takes CL, which is firstByte. edx was never cleared, so its
            // other bytes keep their Processor values.
            int edxValue = edx_nef_STORE0_DH_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0));
            // Parity, zero and sign now come from the eax AND ecx result, replacing the XOR-based
            // flags committed by the two earlier catches.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2667392);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // edx enters the committed state from this catch on, once the DH step counts as
            // completed work.
            cpu.edx = edxValue;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            // 22 is the offset of microcodes 28 and 29, the last group before the dword load,
            // whose own group sits at 28.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // Feeds the decrement twice: once in the byte-store catch and once on the main path.
        int dwordValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment byteStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889565);
        int ecx;
        int ecx_nef_STORE0_CL_ecx_reg0;
        int edx_nef_STORE0_DH_edx_reg0;
        int reg0_nef_LOAD0_DH_edx;
        int reg1_nef_LOAD1_IB_immediate;
        // Rebuilds ecx (cleared, CL = firstByte) and edx (DH = CL), then stores into DH the SHR of
        // DH by the immediate count 1; the byte to write is DH read back afterwards. The pieces
        // ecx_nef_STORE0_CL_ecx_reg0, edx_nef_STORE0_DH_edx_reg0, reg0_nef_LOAD0_DH_edx and
        // reg1_nef_LOAD1_IB_immediate are kept in locals. Later catches use them to rebuild edx,
        // and every later path uses them for the shift carry, without repeating this chain.
        int reg0_nef_LOAD0_DH_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_DH_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), firstByte))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_DH_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx_nef_STORE0_DH_edx_reg0),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))));
        // This write reaches memory before any register is committed. If it succeeds and a later
        // step throws, that catch commits registers while the byte at 1889565 has already been
        // written.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(byteStoreSegment,
                    addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_DH_edx1);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
            int reg0_nef_DEC_reg0;
            // The catch commits a decremented ecx and DEC-based flags, so the decrement of
            // dwordValue counts as done before this byte store. dwordValue passes through the ECX
            // store and load helpers before the DEC helper.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dwordValue))));
            // edx is rebuilt with DH set to the shifted value, the same value handed to the byte
            // store.
            int edx_nef_STORE0_DH_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_DH_edx_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_DH_edx,
                    reg1_nef_LOAD1_IB_immediate));
            // Carry is the only flag taken from the shift, built from the bitwise carry plus the
            // shift operand and count. Parity, auxiliary carry, zero, sign and overflow all come
            // from the decrement result, in line with x86 DEC leaving the carry flag unchanged.
            boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889565);
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
            cpu.edx = edx_nef_STORE0_DH_edx_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            // 31 is the offset of the group just before this store; the store's own group
            // (microcodes 46 to 51, address 1889565) sits at 37.
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        Segment dwordStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2667392);
        int reg0_nef_DEC_reg0;
        // The decrement chain from the catch above is evaluated again on the main path.
        // reg0_nef_DEC_reg0 keeps the result for every later flag and ecx value, and the same
        // value is written to 2667392.
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dwordValue)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dwordStoreSegment,
                    addr0_nef_ADDR_ID_addr0_immediate4, reg0_nef_LOAD0_ECX_ecx);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
            // ecx is the decremented dword, the value just handed to the failing store.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_DEC_reg0);
            int edx_nef_STORE0_DH_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_DH_edx_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_DH_edx,
                    reg1_nef_LOAD1_IB_immediate));
            boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2667392);
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
            cpu.edx = edx_nef_STORE0_DH_edx_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            // 37 is where the byte store ends; the dword store's group (microcodes 52 to 57) sits
            // at 43.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        Segment ss;
        // SS and ESP are read from the Processor once. esp keeps the original value, and each pop
        // works from the previous local result, so cpu.esp stays untouched until a catch or the
        // end.
        Segment stackSegment = ss = cpu.ss;
        int esp;
        int stackPointer = esp = cpu.esp;
        int reg0_hef_POP_O32_A32_ss_esp;
        try {
            // Reads the first dword at the unchanged stack pointer. Reading and advancing are
            // separate helpers, so this catch writes no esp at all.
            reg0_hef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, stackPointer);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_DEC_reg0);
            int edx_nef_STORE0_DH_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_DH_edx_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_DH_edx,
                    reg1_nef_LOAD1_IB_immediate));
            boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
            cpu.edx = edx_nef_STORE0_DH_edx_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            // Each stack step adds one to the offset (43, 44, 45, 46), because getPositions puts
            // the three pop groups at 44, 45 and 46 and the return at 47.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // First popped dword; from here on it is the edx committed, replacing the DH-shifted edx.
        int poppedEdx = reg0_hef_POP_O32_A32_ss_esp;
        int esp_nef_STORE1_ESP_reg1;
        // The advanced pointer is computed from the pre-pop esp by reg1_nef_POP_O32_A32_ss_esp. It
        // is kept for the next pop's read and for the next catch's esp commit.
        int espAfterFirstPop = esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int reg0_hef_POP_O32_A32_ss_esp1;
        try {
            // Reads the second dword at the pointer left by the first pop.
            reg0_hef_POP_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterFirstPop);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_DEC_reg0);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
            // esp after the completed first pop, not after the faulting second one.
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // Second popped dword, destined for ecx.
        int poppedEcx = reg0_hef_POP_O32_A32_ss_esp1;
        int esp_nef_STORE1_ESP_reg11;
        int espAfterSecondPop = esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg1));
        int reg0_hef_POP_O32_A32_ss_esp2;
        try {
            reg0_hef_POP_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterSecondPop);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
            // From this catch on, ecx is the popped value rather than the decremented dword, yet
            // the DEC flags are still committed from reg0_nef_DEC_reg0.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
            // esp after two pops.
            cpu.esp = esp_nef_STORE1_ESP_reg11;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // Third popped dword, committed as ebx; ebx is written to the Processor only from this
        // point on.
        int poppedEbx = reg0_hef_POP_O32_A32_ss_esp2;
        int esp_nef_STORE1_ESP_reg12;
        // Stack pointer after three pops; the return reads its target there.
        int espAfterThirdPop = esp_nef_STORE1_ESP_reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg11));
        int eip_hef_RET_O32_A32_ss_esp;
        try {
            // A fault here commits all three pops but not the return.
            eip_hef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterThirdPop);
        } catch (ProcessorException e) {
            int eax;
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
            // esp after three pops, so the committed stack reflects every pop but not the return.
            cpu.esp = esp_nef_STORE1_ESP_reg12;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            cpu.eip += 46;
            cpu.handleProtectedModeException(e);
            return returnBlock;
        }
        // Absolute target. The final commit assigns it to eip rather than adding an offset as the
        // catches do.
        int returnAddress = eip_hef_RET_O32_A32_ss_esp;
        int eax;
        int eax_nef_STORE0_AL_eax_reg0;
        // Same AL chain as in the catches, evaluated again for the normal end; only the final
        // eax_nef_STORE0_AL_eax_reg01 is committed.
        int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte),
                ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_CL_ecx_reg0)))) ? 1 : 0);
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // Derived from the pointer left by the third pop, so the final esp accounts for all four
        // stack reads.
        int esp_nef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg12);
        // Carry still comes from the shift and the other flags from the decrement, as in the
        // catches after the byte store.
        boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_DH_edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
        boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the normal path, registers and flags reach the Processor only here; ds and ss are not
        // written back.
        cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1);
        cpu.eip = returnAddress;
        cpu.esp = esp_nef_RET_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_AL_eax_reg01;
        // Same value as every catch returns.
        return returnBlock;
    }

    /**
     * Byte length of the run. It equals the last entry of getPositions and is one more than the 46
     * used by the return's catch.
     */
    public int getX86Length() {
        return 47;
    }

    /**
     * getPositions holds exactly 16 distinct values (2, 4, 10, 15, 17, 19, 22, 28, 30, 31, 37, 43,
     * 44, 45, 46, 47), matching this count.
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Builds a new 69-entry array on each call, so a caller can change it without affecting later
     * calls; index i lines up with index i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[69];
        microcodes[0] = 203;
        microcodes[1] = 219;
        microcodes[2] = 41;
        microcodes[3] = 205;
        microcodes[4] = 191;
        microcodes[5] = 152;
        microcodes[6] = 192;
        microcodes[7] = 41;
        microcodes[8] = 155;
        microcodes[9] = 191;
        microcodes[10] = 14;
        microcodes[11] = 229;
        // Address immediates used by execute appear inline in this array: 1889565 at 12 and 49,
        // 1889585 at 18, and 2667392 at 32 and 55.
        microcodes[12] = 1889565;
        microcodes[13] = 22;
        microcodes[14] = 94;
        microcodes[15] = 0;
        microcodes[16] = 14;
        microcodes[17] = 229;
        microcodes[18] = 1889585;
        microcodes[19] = 22;
        microcodes[20] = 24;
        microcodes[21] = 0;
        microcodes[22] = 137;
        microcodes[23] = 174;
        microcodes[24] = 152;
        microcodes[25] = 219;
        microcodes[26] = 57;
        microcodes[27] = 191;
        microcodes[28] = 435;
        microcodes[29] = 24;
        microcodes[30] = 14;
        microcodes[31] = 229;
        microcodes[32] = 2667392;
        microcodes[33] = 169;
        microcodes[34] = 205;
        microcodes[35] = 0;
        microcodes[36] = 175;
        microcodes[37] = 26;
        microcodes[38] = 1;
        microcodes[39] = 96;
        microcodes[40] = 174;
        microcodes[41] = 211;
        microcodes[42] = 203;
        microcodes[43] = 77;
        microcodes[44] = 205;
        microcodes[45] = 642;
        microcodes[46] = 175;
        microcodes[47] = 14;
        microcodes[48] = 229;
        microcodes[49] = 1889565;
        microcodes[50] = 66;
        microcodes[51] = 0;
        microcodes[52] = 203;
        microcodes[53] = 14;
        microcodes[54] = 229;
        microcodes[55] = 2667392;
        microcodes[56] = 161;
        microcodes[57] = 0;
        microcodes[58] = 516;
        microcodes[59] = 209;
        microcodes[60] = 10;
        microcodes[61] = 516;
        microcodes[62] = 205;
        microcodes[63] = 10;
        microcodes[64] = 516;
        microcodes[65] = 200;
        microcodes[66] = 10;
        microcodes[67] = 2;
        microcodes[68] = 475;
        return microcodes;
    }

    public int[] getPositions() {
        // Same length as the microcode array. Entry i is the byte offset, within the 47-byte run,
        // that closes the instruction microcode i belongs to, and the entries never decrease.
        int[] positions = new int[69];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        // Worked example: entries 10 to 15 all hold 10, so the six microcodes around the address
        // 1889565 form one instruction ending at byte 10, six bytes after the previous group's 4.
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 28;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 30;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 30;
        positions[40] = 30;
        positions[41] = 30;
        positions[42] = 31;
        positions[43] = 31;
        positions[44] = 31;
        positions[45] = 31;
        positions[46] = 37;
        positions[47] = 37;
        positions[48] = 37;
        positions[49] = 37;
        positions[50] = 37;
        positions[51] = 37;
        positions[52] = 43;
        positions[53] = 43;
        positions[54] = 43;
        positions[55] = 43;
        positions[56] = 43;
        positions[57] = 43;
        positions[58] = 44;
        positions[59] = 44;
        positions[60] = 44;
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 46;
        positions[65] = 46;
        positions[66] = 46;
        // The last two microcodes end at 47, the value of getX86Length.
        positions[67] = 47;
        positions[68] = 47;
        return positions;
    }

    /**
     * Output is toString() on the first line, then one line per microcode. With 69 entries that
     * makes 70 lines, for example "12: 1889565".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
